/*
 * Tests VirtualTaxConfig's tax figures on a 100 stake, the empty config and a parcel round trip.
 */
package com.elnetia.plugin.taxConfig.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** The instant-virtual tax: excise shown on a stake, the tax of an amount, and the parcel the bet slip passes on. */
@RunWith(RobolectricTestRunner.class)
public class VirtualTaxConfigTest {

    @Test
    public void exciseAndTaxOfAStake() {
        VirtualTaxConfig config = new VirtualTaxConfig(1, 0.2, 0.125, 0.1, 0.05, 1L);
        assertTrue(config.hasRate());
        assertTrue(config.hasExciseTaxRateToShow());
        // The expected 12.5 is 100 × 0.125. compareTo is used because BigDecimal.equals also
        // compares scale, so 12.5 would not equal 12.50.
        assertEquals(0, new BigDecimal("12.5").compareTo(config.exciseTaxToShow(new BigDecimal("100"))));
        assertEquals(0, new BigDecimal("20").compareTo(config.calculateTax(new BigDecimal("100"), BigDecimal.ONE)));
        // 80 is the 100 stake minus the 20 of tax asserted just above.
        assertEquals(0, new BigDecimal("80").compareTo(config.calculateAmount(new BigDecimal("100"), BigDecimal.ONE)));

        VirtualTaxConfig none = VirtualTaxConfig.empty();
        assertFalse(none.hasRate());
        assertFalse(none.hasExciseTaxRateToShow());
        // The empty config shows zero excise, not null.
        assertEquals(0, BigDecimal.ZERO.compareTo(none.exciseTaxToShow(new BigDecimal("100"))));
    }

    @Test
    public void parcelRoundTrip() {
        VirtualTaxConfig config = new VirtualTaxConfig(2, 0.15, 0.1, 0.05, 0.02, 99L);
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound before the read
        // starts.
        parcel.setDataPosition(0);
        // The comparison goes through VirtualTaxConfig's equals.
        assertEquals(config, VirtualTaxConfig.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
