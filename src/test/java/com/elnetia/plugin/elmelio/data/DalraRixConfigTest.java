/*
 * Reads the flexible bet's settings from the FLEXIBET preferences through
 * DalraRixConfig.createFromStorage. Each test first writes a single odds key, a status and a JSON
 * map of odds keys by selection count, then checks the lookups against those stored values.
 */
package com.elnetia.plugin.elmelio.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import di.PrefScope;
import di.PreferenceHelper;

/** The flexible bet's stored settings: the odds key per selection count, the minimum, and the fallback set. */
@RunWith(RobolectricTestRunner.class)
public class DalraRixConfigTest {

    @Test
    public void storedKeysAndMinimums() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceHelper.putFloat(context, PrefScope.FLEXIBET, "flexibet_oddskey", 0.5f);
        PreferenceHelper.putInt(context, PrefScope.FLEXIBET, "flexibet_status", 1);
        PreferenceHelper.putString(context, PrefScope.FLEXIBET, "flexibet_oddskeys", "{\"4\":0.7}");
        DalraRixConfig config = DalraRixConfig.createFromStorage(context);

        // With false, a count found in the map gives its own key (4 gives 0.7), and a missing
        // count falls back to the single key (5 gives 0.5). With true the map is not consulted, so
        // 4 also gives 0.5.
        assertEquals("0.7", config.getOddsKeyInString(false, 4));
        assertEquals("0.5", config.getOddsKeyInString(false, 5));
        assertEquals("0.5", config.getOddsKeyInString(true, 4));
        assertEquals(1.05, config.getFlexibleMinOdds(), 0.0);
        // The minimum limit is pinned at three counts: 17 gives 2, 18 gives 11, and 50 gives 47.
        assertEquals(2, DalraRixConfig.getMinLimit(17));
        assertEquals(11, DalraRixConfig.getMinLimit(18));
        assertEquals(47, DalraRixConfig.getMinLimit(50));
    }

    @Test
    public void anOutOfRangeValueResetsTheWholeSet() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceHelper.putFloat(context, PrefScope.FLEXIBET, "flexibet_oddskey", 0.5f);
        // Status 7 is out of the accepted range, so the whole stored set is replaced by the
        // fallback set: status 2, and 0.8 for four selections instead of the stored 0.7.
        PreferenceHelper.putInt(context, PrefScope.FLEXIBET, "flexibet_status", 7);
        PreferenceHelper.putString(context, PrefScope.FLEXIBET, "flexibet_oddskeys", "{\"4\":0.7}");
        DalraRixConfig config = DalraRixConfig.createFromStorage(context);

        assertEquals(2, config.getStatus());
        assertEquals("0.8", config.getOddsKeyInString(false, 4));
    }
}
