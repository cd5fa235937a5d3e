/*
 * Checks OutrightViewModel: fetchOutright fills its state for a sport, and awaitRows polls that
 * state until it holds a Success list. The picked tournament ids live in the TournamentSelection
 * singleton. The second test fills it before fetching, and clearSelection empties it after every
 * test so picks do not carry over.
 */
package com.elnetia.plugin.elmelio.prematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.data.OutrightDisplayData;
import com.elnetia.plugin.elmelio.prematch.stateholder.OutrightViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.OutrightUseCase;
import v7.Resource;
import zo.TournamentSelection;

/** The pre-match outright section: a sport's outrights from the stand-in, and the picked tournaments as its filter. */
@RunWith(RobolectricTestRunner.class)
public class OutrightListTest {

    @After
    public void clearSelection() {
        TournamentSelection.getInstance().getTournamentIds().clear();
    }

    @Test
    public void aSportListsItsTournamentsWinnerMarket() throws Exception {
        OutrightViewModel viewModel = new OutrightViewModel(new OutrightUseCase());

        viewModel.fetchOutright("sr:sport:1");

        List<OutrightDisplayData> rows = awaitRows(viewModel);
        assertEquals(1, rows.size());
        assertEquals("England Premier League", rows.get(0).getTournamentName());
        assertEquals("Winner", rows.get(0).getEvent().markets.get(0).desc);
        List<String> teams = new ArrayList<>();
        // Odds are compared as text, so "8.00" must keep both decimals.
        for (Outcome outcome : rows.get(0).getEvent().markets.get(0).outcomes) teams.add(outcome.desc + " " + outcome.odds);
        assertEquals(8, teams.size());
        assertEquals("Arsenal 8.00", teams.get(0));
    }

    @Test
    public void onlyThePickedTournamentsAreAskedFor() throws Exception {
        // With only sr:tournament:8 picked the list is empty. After adding sr:tournament:17 and
        // fetching again it holds one row, so each fetch follows the selection at the moment it is
        // called.
        TournamentSelection.getInstance().getTournamentIds().add("sr:tournament:8");
        OutrightViewModel viewModel = new OutrightViewModel(new OutrightUseCase());

        viewModel.fetchOutright("sr:sport:1");
        assertTrue(awaitRows(viewModel).isEmpty());

        TournamentSelection.getInstance().getTournamentIds().add("sr:tournament:17");
        viewModel.fetchOutright("sr:sport:1");
        assertEquals(1, awaitRows(viewModel).size());
    }

    @SuppressWarnings("unchecked")
    private static List<OutrightDisplayData> awaitRows(OutrightViewModel viewModel) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Resource<List<OutrightDisplayData>> state = viewModel.getState().getValue();
            // The cast is unchecked because the generic type of Resource.Success is erased at run
            // time.
            if (state instanceof Resource.Success) return ((Resource.Success<List<OutrightDisplayData>>) state).getData();
            Thread.sleep(20);
        }
        throw new AssertionError("no outrights: " + viewModel.getState().getValue());
    }
}
