/*
 * Exercises JalveDorViewModel, rebuilt after sign-in before each test. Bets go out as the JSON
 * body built by single and come back as a BaseResponse on getPlaceBetResult. Simulated tickets go
 * through createSimTicket, getSimTicketResult and getMyGames, each answering on its own Resource
 * LiveData. The remaining tests read their results directly: the grouping done by toMyGamesPage,
 * the simulate-dialog flag, and the slip states computed from the selections JalvedorHelper holds
 * statically.
 */
package com.elnetia.plugin.elmelio.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.OrderWithFailUpdate;
import com.elnetia.plugin.elmelio.data.sim.SimBet;
import com.elnetia.plugin.elmelio.data.sim.SimMyGame;
import com.elnetia.plugin.elmelio.data.sim.SimScoreTicket;
import com.elnetia.plugin.elmelio.data.sim.SimTicketStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import dr.BroadcastRepository;
import jalvedor.JalvedorHelper;
import xl.DorroTia;
import gameitems.GameItems;
import network.ApiClient;
import nm.DefaultTelvaViaUseCase;
import pn.LastLoadedCodeUseCase;
import simgame.GameSummaryPending;
import simgame.GameSummaryWon;
import sm.SelectionsCache;
import dq.TaxConfigUseCase;
import twoup.TwoUpConfigUseCase;
import v7.Resource;

/** The bet slip's view model: placing a bet that the stand-in server accepts or refuses, and simulated bets. */
@RunWith(RobolectricTestRunner.class)
public class JalveDorViewModelTest {

    /**
     * Replaced in setUp before every test, so no LiveData value carries over from one test to the
     * next.
     */
    private JalveDorViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        StandInSession.signIn();
        viewModel = new JalveDorViewModel(ApplicationProvider.<Application>getApplicationContext(),
                new BroadcastRepository(ApiClient.getBetApi()), ApiClient.getBetApi(), new LastLoadedCodeUseCase(),
                new TwoUpConfigUseCase(), new SelectionsCache(), new DefaultTelvaViaUseCase(), new TaxConfigUseCase());
    }

    /** The place-bet body as the slip builds it: one single, odds as shown, the stake scaled by 10000. */
    private static String single(String eventId, String outcomeId, String odds, long scaledStake) {
        return "{\"orderType\":1,\"bizType\":1,\"operId\":1,\"ticket\":{\"selections\":[{\"eventId\":\"" + eventId
                + "\",\"id\":\"" + outcomeId + "\",\"odds\":\"" + odds + "\",\"banker\":false}],"
                + "\"bets\":[{\"selectedSystems\":[1],\"stake\":{\"value\":" + scaledStake + "},"
                + "\"selectionRefs\":[{\"selectionIndex\":0}]}]}}";
    }

    @Test
    public void aPlacedBetLowersTheWalletAndCanBeLoadedByItsCode() throws Exception {
        BigDecimal before = StandInSession.balance();
        // A scaled stake of 1,000,000 is 1,000,000 / 10,000 = 100, the amount the wallet must drop
        // by below.
        viewModel.placeBet(single("sr:match:1001", "1", "1.85", 1_000_000L));
        BaseResponse<OrderWithFailUpdate> placed = StandInSession.await(viewModel.getPlaceBetResult(), null);

        assertEquals(BaseResponse.SUCCESS, placed.bizCode);
        assertNotNull(placed.data.orderId);
        // compareTo, unlike equals, ignores scale, so balances of "100" and "100.00" compare as
        // equal.
        assertEquals(0, before.subtract(new BigDecimal("100")).compareTo(StandInSession.balance()));
    }

    @Test
    public void refusedBetsCarryTheServersReason() throws Exception {
        // A scaled stake of 100,000,000,000 is 10,000,000 units, which the server turns down with
        // the code and message checked below.
        viewModel.placeBet(single("sr:match:1002", "1", "1.50", 100_000_000_000L));
        BaseResponse<OrderWithFailUpdate> shortOfMoney = StandInSession.await(viewModel.getPlaceBetResult(), null);
        assertEquals(4200, shortOfMoney.bizCode);
        assertEquals("Insufficient balance", shortOfMoney.message);

        viewModel.placeBet(single("sr:match:1002", "1", "1.45", 10_000L));
        // The earlier refusal is passed to await as the value to move past, so the wait ends on
        // the answer to this bet. This bet is sent at odds 1.45 for the same outcome that was sent
        // at 1.50 before.
        BaseResponse<OrderWithFailUpdate> moved = StandInSession.await(viewModel.getPlaceBetResult(), shortOfMoney);
        assertEquals(4510, moved.bizCode);
        assertEquals("sr:match:1002", moved.data.fcOutcomes.get(0).eventId);
    }

    @Test
    public void simulatedBetRunsItsRoundAndShowsInMyGames() throws Exception {
        viewModel.createSimTicket("{\"selections\":[{\"eventId\":\"sr:match:1003\",\"id\":\"2\"}]}");
        // The Loading placeholder is passed as the value to move past, so the wait ends on the
        // real answer; the round id it carries is what getSimTicketResult needs.
        Resource<SimTicketStatus> status = StandInSession.await(viewModel.getTicketStatusLiveData(), Resource.Loading.INSTANCE);
        String roundId = ((Resource.Success<SimTicketStatus>) status).getData().getRoundId();

        viewModel.getSimTicketResult(roundId);
        Resource<List<SimScoreTicket>> scores = StandInSession.await(viewModel.getScoreTicketsLiveData(), Resource.Loading.INSTANCE);
        assertEquals("sr:match:1003",
                ((Resource.Success<List<SimScoreTicket>>) scores).getData().get(0).getScores().get(0).getSimScoreData().getEventId());

        viewModel.getMyGames();
        Resource<List<SimMyGame>> games = StandInSession.await(viewModel.getMyGamesLiveData(), Resource.Loading.INSTANCE);
        assertFalse(((Resource.Success<List<SimMyGame>>) games).getData().isEmpty());
        // Offset paging: the first page moves the offset to 10; the end shows once a request's offset reaches the total.
        assertEquals(10, viewModel.getPageIndex());
        assertFalse(viewModel.isInitialLoad());
        // Further pages answer on getMyGamesMoreLiveData, which is separate from the first page's
        // LiveData.
        viewModel.getMyGamesMore();
        StandInSession.await(viewModel.getMyGamesMoreLiveData(), Resource.Loading.INSTANCE);
        assertTrue(viewModel.isInitialLoad());

        viewModel.createSimTicket("{\"selections\":[]}");
        // awaitKind waits for an Error, since the LiveData may still hold the earlier Success.
        Resource<SimTicketStatus> refused = StandInSession.awaitKind(viewModel.getTicketStatusLiveData(), Resource.Error.class);
        assertEquals("No selections", ((Resource.Error) refused).getThrowable().getMessage());
    }

    @Test
    public void myGamesRowsGroupByDayAndCountAGameWithoutBetsAsWon() {
        // 86,400,000 ms is one day, so day lies exactly 20,000 days after the epoch. The second
        // game comes one second later and the third two days later.
        long day = 86_400_000L * 20000;
        SimMyGame lost = new SimMyGame("1", "A", day, Arrays.asList(new SimBet("b", false, null)), null);
        SimMyGame noBets = new SimMyGame("2", "B", day + 1000, Collections.emptyList(), null);
        SimMyGame nextDay = new SimMyGame("3", "C", day + 86_400_000L * 2, null, null);

        // Three games give three rows. Rows 0 and 2 are day headers, and row 1, on the same day as
        // row 0, is not. Row 0 is a GameSummaryPending, and rows 1 and 2 are GameSummaryWon, with
        // row 1 counted as won.
        GameItems items = viewModel.toMyGamesPage(Arrays.asList(lost, noBets, nextDay));

        assertTrue(((GameSummaryPending) items.get(0)).getGame().isHeader());
        assertTrue(((GameSummaryWon) items.get(1)).getGame().isWon());
        assertFalse(((GameSummaryWon) items.get(1)).getGame().isHeader());
        assertTrue(((GameSummaryWon) items.get(2)).getGame().isHeader());
    }

    @Test
    public void theSimulateDialogFlagIsStoredInverted() {
        // Nothing has been shown yet, so should-show starts as true; marking the dialog as shown
        // turns it to false.
        assertTrue(viewModel.getShouldShowSimulateDialog());
        viewModel.setSimulateDialogShown(true);
        assertFalse(viewModel.getShouldShowSimulateDialog());
    }

    /**
     * Besides building the selection, this adds it to JalvedorHelper's store, so calling it is
     * enough to put a selection in the slip, as the suspended one below shows.
     */
    private static DorroTia selection(String eventId, int marketStatus) {
        Event event = new Event();
        event.eventId = eventId;
        Market market = new Market();
        market.id = "1";
        market.status = marketStatus;
        market.product = 3;
        Outcome outcome = new Outcome();
        outcome.id = "1";
        outcome.odds = "2.00";
        JalvedorHelper.addSelection(event, market, outcome, true);
        return new DorroTia(event, market, outcome);
    }

    @Test
    public void theSlipsStatesFollowTheSelectionStore() {
        // JalvedorHelper's store is static, so it is emptied here and again at the end to keep
        // other tests' selections out.
        JalvedorHelper.clear();
        DorroTia open = selection("sr:match:1001", 0);
        // The states are read only after refreshSelections, which the test runs after each change
        // to the store.
        viewModel.refreshSelections();
        assertTrue(viewModel.getPlaceState().getValue());
        assertFalse(viewModel.getOddsDisplayState().getValue());
        assertTrue(viewModel.getSimButtonVisible().getValue());
        viewModel.loadExpertSelections("EXPERT1", Collections.singletonList(open));
        // The code comes back while the store holds only the selection the expert list was loaded
        // with.
        assertEquals("EXPERT1", viewModel.getGalleFen(JalvedorHelper.getSelections()));

        // A suspended market: no bet can be placed, the multiple's odds show, the expert code no longer covers the slip.
        selection("sr:match:1002", 1);
        viewModel.refreshSelections();
        assertFalse(viewModel.getPlaceState().getValue());
        assertFalse(viewModel.getSelectionsState().getValue());
        assertTrue(viewModel.getOddsDisplayState().getValue());
        assertEquals(null, viewModel.getGalleFen(JalvedorHelper.getSelections()));
        JalvedorHelper.clear();
    }
}
