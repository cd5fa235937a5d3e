/*
 * Checks ObreNorViewModel built on OneCutUseCase. refreshConfiguration loads the one-cut
 * configuration, and calculate works out the payouts. Each result is read back by waiting on the
 * view model's result or amount through StandInSession.await.
 */
package com.elnetia.plugin.elmelio.obrenor;

import static org.junit.Assert.assertEquals;

import com.elnetia.android.data.ObreNorAmountData;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.JalvedorInfo;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import domain.OneCutUseCase;
import model.ObreNorConfiguration;

/** The bet slip's one-cut: its setting from the stand-in, and what a ticket pays with all or all but one winning. */
@RunWith(RobolectricTestRunner.class)
public class OneCutTest {

    @Test
    public void theSettingComesFromTheServer() throws Exception {
        ObreNorViewModel viewModel = new ObreNorViewModel(new OneCutUseCase());

        viewModel.refreshConfiguration();

        ObreNorConfiguration config = StandInSession.await(viewModel.getResult(), null);
        assertEquals(1, config.modeType);
        assertEquals(2, config.lowerLimit);
        assertEquals(10, config.upperLimit);
    }

    @Test
    public void theBonusIsAddedToBothPayouts() throws Exception {
        ObreNorViewModel viewModel = new ObreNorViewModel(new OneCutUseCase());

        // The asserted values fit 10 × 6.505 + 5 = 70.050 when all selections win and 10 × 3.333 +
        // 5 = 38.33 for the one cut. BigDecimal.equals compares scale, so 70.05 and 70.050 are not
        // equal, and each field must carry its own scale.
        viewModel.calculate(new BigDecimal("5"), new BigDecimal("3.333"),
                new JalvedorInfo(new BigDecimal("10"), new BigDecimal("6.505")));

        ObreNorAmountData amount = StandInSession.await(viewModel.getAmount(), null);
        assertEquals(new BigDecimal("70.05"), amount.allWinAmount);
        assertEquals(new BigDecimal("38.33"), amount.obreNorAmount);
        assertEquals(new BigDecimal("70.050"), amount.allWinRawData);
    }
}
