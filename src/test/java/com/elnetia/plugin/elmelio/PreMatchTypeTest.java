/*
 * One test writes `PreMatchType.OUTRIGHT` into a Parcel and reads it back through `CREATOR`,
 * expecting the same constant.
 */
package com.elnetia.plugin.elmelio;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.elnetia.plugin.elmelio.prematch.PreMatchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pre-match tab type travels by its constant name. */
@RunWith(RobolectricTestRunner.class)
public class PreMatchTypeTest {

    @Test
    public void parcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        PreMatchType.OUTRIGHT.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound to 0 before
        // reading.
        parcel.setDataPosition(0);
        assertEquals(PreMatchType.OUTRIGHT, PreMatchType.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
