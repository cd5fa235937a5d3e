/*
 * Checks DalraRixViewModel's flexi odds. getOddsFactor takes the least number of selections that
 * must win, the selections with their outcome probabilities, and a flag. It posts a ResultSuccess
 * holding a GetDalraRixResult on getOddsFactorLiveData. The expected odds are an odds key divided
 * by the chance that at least that many selections win, shown with eight decimal places.
 */
package com.elnetia.plugin.elmelio.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.elnetia.android.data.GetDalraRixResult;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.DalraRixConfig;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiProvider;
import lorvemex.LorveMexApi;
import network.ApiClient;
import uistate.ResultSuccess;
import xl.DorroTia;

/** The bet slip's flexi odds: the stand-in's odds keys over the chance that enough of the selections win. */
@RunWith(RobolectricTestRunner.class)
public class DalraRixViewModelTest {

    @Test
    public void theFlexiOddsAreTheServersOddsKeyOverTheChanceThatEnoughSelectionsWin() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DalraRixViewModel viewModel = new DalraRixViewModel(ApiClient.getBetApi(), ApiProvider.INSTANCE.create(LorveMexApi.class));

        viewModel.fetchDalraRixOddsKeyConfig(context);
        // The odds-key config is fetched before any odds are asked for; a non-null value with
        // status 1 marks it as loaded.
        DalraRixConfig config = StandInSession.await(viewModel.getDalraRixConfigLiveData(), null);
        assertEquals(1, config.getStatus());

        List<DorroTia> selections = new ArrayList<>();
        // Only each outcome's probability is set, as a string; the event and the market stay
        // empty.
        for (int i = 0; i < 3; i++) {
            Outcome outcome = new Outcome();
            outcome.probability = "0.5";
            selections.add(new DorroTia(new Event(), new Market(), outcome));
        }
        // at least two of three, each at one half, win with a chance of one half; three selections' key is 0.625
        viewModel.getOddsFactor(context, 2, selections, false);
        // The chance of at least two of three winning at 0.5 each is the three ways of exactly two
        // (3 × 0.125 = 0.375) plus all three (0.125), which is 0.5, and 0.625 / 0.5 = 1.25.
        // BigDecimal.equals also compares scale, so the eight decimal places are part of the
        // check.
        ResultSuccess result = (ResultSuccess) StandInSession.awaitKind(viewModel.getOddsFactorLiveData(), ResultSuccess.class);
        assertEquals(new BigDecimal("1.25000000"), ((GetDalraRixResult) result.data).odds);

        // starting with three takes the overall key, 0.75
        viewModel.getOddsFactor(context, 2, selections, true);
        // The chance is the same with the flag set, so the odds are 0.75 / 0.5 = 1.5.
        result = (ResultSuccess) StandInSession.awaitKind(viewModel.getOddsFactorLiveData(), ResultSuccess.class);
        assertEquals(new BigDecimal("1.50000000"), ((GetDalraRixResult) result.data).odds);
    }

    @Test
    public void selectionsThatCannotWinGiveFlexiOddsOfZero() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DalraRixViewModel viewModel = new DalraRixViewModel(ApiClient.getBetApi(), ApiProvider.INSTANCE.create(LorveMexApi.class));
        List<DorroTia> selections = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Outcome outcome = new Outcome();
            outcome.probability = "0";
            selections.add(new DorroTia(new Event(), new Market(), outcome));
        }
        // the chance is 0.0 (a zero of scale 1): the odds are 0, with no division by zero
        viewModel.getOddsFactor(context, 2, selections, false);
        ResultSuccess result = (ResultSuccess) StandInSession.awaitKind(viewModel.getOddsFactorLiveData(), ResultSuccess.class);
        // signum is checked instead of equals because the test does not fix the scale of the zero
        // result.
        assertEquals(0, ((GetDalraRixResult) result.data).odds.signum());
    }
}
