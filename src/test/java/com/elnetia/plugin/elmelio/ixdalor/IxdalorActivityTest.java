/*
 * Opens IxdalorActivity through its static start(), the way callers do, then checks that the
 * outright's markets load into the outrightMarkets list.
 */
package com.elnetia.plugin.elmelio.ixdalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetia.plugin.elmelio.ixdalor.detail.IxdalorActivity;
import com.renvato.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The outright detail as the bet slip opens it on an outright selection: the event's markets from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IxdalorActivityTest {

    @Test
    public void anOutrightSelectionOpensItsMarkets() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        IxdalorActivity.start(host.get(), "sr:outright:17", "1", "", "sr:sport:1");
        // Robolectric records the started intent instead of launching it. Building the activity
        // from that intent gives it exactly the extras that start() wrote.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        ActivityController<IxdalorActivity> controller = Robolectric.buildActivity(IxdalorActivity.class, intent).setup();
        LinearLayout markets = controller.get().findViewById(R.id.outrightMarkets);

        // The markets arrive from the server asynchronously, so the main looper is idled for up to
        // 30 seconds until the list has children.
        long end = System.currentTimeMillis() + 30_000;
        while (markets.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The first child is a TextView holding the first market's name, and at least one more row
        // follows it.
        assertEquals("Winner", ((TextView) markets.getChildAt(0)).getText().toString());
        assertTrue(markets.getChildCount() > 1);
        // Both controllers are destroyed and the looper is idled, so nothing from this test runs
        // into the next.
        controller.pause().stop().destroy();
        host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
