/*
 * Builds the shared view model on a new TaxConfigUseCase, asks it to fetch the virtual tax config,
 * and waits through StandInSession.await until its virtualTaxConfig holder has a value. The test
 * then checks that the config is of type 2, carries a rate, and shows an excise of exactly 12.5 on
 * a stake of 100.
 */
package com.elnetia.plugin.torsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.taxConfig.data.VirtualTaxConfig;
import com.elnetia.plugin.torsavik.viewmodel.InstantJalveDorSharedViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import dq.TaxConfigUseCase;

/** The instant-virtual bet slip's tax setting, loaded from the stand-in server, and the excise it shows on a stake. */
@RunWith(RobolectricTestRunner.class)
public class InstantJalveDorSharedViewModelTest {

    @Test
    public void loadsTheVirtualTaxAndShowsItsExcise() throws Exception {
        InstantJalveDorSharedViewModel viewModel = new InstantJalveDorSharedViewModel(new TaxConfigUseCase());
        viewModel.fetchVirtualTaxConfig();
        VirtualTaxConfig config = StandInSession.await(viewModel.virtualTaxConfig, null);

        assertEquals(2, config.getType());
        assertTrue(config.hasRate());
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 12.5 and 12.50 would not match.
        assertEquals(0, new BigDecimal("12.5").compareTo(config.exciseTaxToShow(new BigDecimal("100"))));
    }
}
