/*
 * Tests LoadCodeViewModel. placeTicket posts an order with OkHttp and returns its shareCode, which
 * the first test loads back through load. Every result arrives on getEvents, a Flow turned into
 * LiveData and kept active by an observer that is never removed. The other tests check toggleSort
 * on the filter and drive loadJalveDor with built selections through the preview, the bet slip and
 * Unavailable.
 */
package com.elnetia.plugin.elmelio.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.loadcode.ui.viewmodel.LoadCodeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.elnetia.android.auth.AccountHelper;
import com.elnetia.standin.StandIn;
import com.google.gson.JsonParser;

import jalvedor.JalvedorHelper;
import on.LoadCodeEvent;
import on.LoadCodeFilter;
import pn.LastLoadedCodeUseCase;
import sm.SelectionsCache;
import xl.DorroTia;

/** Loading a booking code: a placed ticket's code brings its selections, a wrong code the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoadCodeViewModelTest {

    /** A bet on the stand-in: its answer names the ticket's booking code. */
    public static String placeTicket() throws Exception {
        // This is a shorter body than the slip's own: one selection with its odds and a stake of
        // 10000.
        String body = "{\"ticket\":{\"selections\":[{\"eventId\":\"sr:match:1003\",\"id\":\"12\",\"odds\":\"1.90\"}],"
                + "\"bets\":[{\"stake\":{\"value\":10000}}]}}";
        // Sends the last access token of the signed-in account, so StandInSession.signIn must run
        // before this, as it does in the test below.
        Request request = new Request.Builder().url(StandIn.baseUrl() + "orders/order")
                .header("accessToken", AccountHelper.getInstance().getLastAccessToken())
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        // execute blocks until the answer arrives, and try-with-resources closes the response. A
        // body without a data object or a shareCode makes the chained reads throw, which fails the
        // test.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("shareCode").getAsString();
        }
    }

    @Test
    public void aCodeLoadsItsSelectionsAndAWrongCodeShowsTheMessage() throws Exception {
        StandInSession.signIn();
        String code = placeTicket();
        LoadCodeViewModel viewModel = new LoadCodeViewModel(new LastLoadedCodeUseCase(), new SelectionsCache());
        // asLiveData collects the Flow only while the LiveData has an active observer, which is
        // why the observer is added next.
        LiveData<LoadCodeEvent> events = FlowLiveDataConversions.asLiveData(viewModel.getEvents());
        Observer<LoadCodeEvent> keepActive = e -> { };
        events.observeForever(keepActive);

        viewModel.load("ng", code);
        // The booking code of the placed ticket brings back its outcome "12" as the first
        // selection.
        LoadCodeEvent.Submit submit = (LoadCodeEvent.Submit) StandInSession.await(events, null);
        assertEquals(code, submit.getBookingCode());
        assertEquals("12", submit.getSelections().get(0).outcome.id);
        assertEquals("18", submit.getMarkets().get(0));

        viewModel.load("ng", "NOSUCHCODE");
        // The Submit already held is passed as the value to move past, so the wait ends on the
        // answer for the wrong code.
        LoadCodeEvent.Error error = (LoadCodeEvent.Error) StandInSession.await(events, submit);
        assertEquals("Invalid booking code", error.getMessage());
    }

    @Test
    public void sortingTheSameWayAgainFlipsItsDirection() {
        LoadCodeViewModel viewModel = new LoadCodeViewModel(new LastLoadedCodeUseCase(), new SelectionsCache());
        assertFalse(viewModel.getFilter().getValue().isAscending());
        // The call asks for Time(false) yet the filter ends up ascending, so the current direction
        // was flipped. The next call asks for another kind, Odds(false), and stays descending.
        viewModel.toggleSort(new LoadCodeFilter.Time(false));
        assertTrue(viewModel.getFilter().getValue() instanceof LoadCodeFilter.Time);
        assertTrue(viewModel.getFilter().getValue().isAscending());
        viewModel.toggleSort(new LoadCodeFilter.Odds(false));
        assertTrue(viewModel.getFilter().getValue() instanceof LoadCodeFilter.Odds);
        assertFalse(viewModel.getFilter().getValue().isAscending());
    }

    /**
     * The outcome is the market's only one, and the market is the event's only one. Unlike the
     * helper in JalveDorViewModelTest, this adds nothing to JalvedorHelper.
     */
    private static DorroTia selection(String eventId, int isActive) {
        Outcome outcome = new Outcome();
        outcome.id = "1";
        outcome.isActive = isActive;
        Market market = new Market();
        market.id = "1";
        market.outcomes = List.of(outcome);
        Event event = new Event();
        event.eventId = eventId;
        event.markets = List.of(market);
        return new DorroTia(event, market, outcome);
    }

    @Test
    public void closedSelectionsAreLeftOutAfterAPreviewAndACodeWithNoneOpenIsUnavailable() throws Exception {
        JalvedorHelper.clear();
        LoadCodeViewModel viewModel = new LoadCodeViewModel(new LastLoadedCodeUseCase(), new SelectionsCache());
        LiveData<LoadCodeEvent> events = FlowLiveDataConversions.asLiveData(viewModel.getEvents());
        events.observeForever(e -> { });
        // Runs the pending main-looper tasks so the Flow's collection has started before any event
        // is sent.
        shadowOf(Looper.getMainLooper()).idle();
        DorroTia open = selection("sr:match:1", 1);
        DorroTia closed = selection("sr:match:2", 0);

        // Of the two selections, only the one whose outcome has isActive 1 reaches the preview,
        // and nothing enters the store yet.
        viewModel.loadJalveDor("C1", "ng", "C1", List.of(open, closed), List.of("1"), false);
        LoadCodeEvent.Preview preview = (LoadCodeEvent.Preview) StandInSession.await(events, null);
        assertTrue(preview.getShowPreview());
        assertEquals(List.of(open), preview.getSelections());
        assertTrue(JalvedorHelper.getSelections().isEmpty());

        // the preview's confirm hands the open ones back: they go in the bet slip, which then opens
        viewModel.loadJalveDor("C1", "ng", "C1", preview.getSelections(), preview.getSelections(), false);
        // Handing the previewed selections back skips the preview and puts them in the store.
        LoadCodeEvent.Preview toSlip = (LoadCodeEvent.Preview) StandInSession.await(events, preview);
        assertFalse(toSlip.getShowPreview());
        assertEquals(List.of(open), JalvedorHelper.getSelections());

        // With only a closed selection there is no preview, just Unavailable, which is compared by
        // equals with its single instance.
        viewModel.loadJalveDor("C2", "ng", "C2", List.of(closed), List.of("1"), false);
        assertEquals(LoadCodeEvent.Unavailable.INSTANCE, StandInSession.await(events, toSlip));
    }
}
