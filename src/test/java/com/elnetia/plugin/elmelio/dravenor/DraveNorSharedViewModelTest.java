/*
 * Drives DraveNorSharedViewModel through onEvent and reads the results from its LiveData and
 * isSelected. The selection test stays in memory. The delete test signs in with StandInSession and
 * places a real order with a JSON POST, then checks the order list over HTTP while the view model
 * deletes and restores it. The filter test shows that the winning-filter choice carries over into
 * a second view model built on the same application context.
 */
package com.elnetia.plugin.elmelio.dravenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.test.core.app.ApplicationProvider;

import com.elnetia.android.auth.AccountHelper;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.dravenor.ui.DraveNorSharedViewModel;
import com.elnetia.plugin.elmelio.dravenor.ui.DraveNorSharedViewModel.SelectionState;
import com.elnetia.plugin.elmelio.dravenor.ui.DraveNorSharedViewModel.UserEvent;
import com.elnetia.standin.StandIn;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cl.DeleteOrdersUseCase;
import cl.FilterWinningUseCase;
import cl.SwipeToDeleteTipsUseCase;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The sports bet history's shared state: selecting tickets, deleting and restoring one, the winning filter. */
@RunWith(RobolectricTestRunner.class)
public class DraveNorSharedViewModelTest {

    /**
     * Each call builds fresh use cases on the application context, so a second view model made
     * here sees only what the first one left in storage.
     */
    private static DraveNorSharedViewModel create() {
        Context context = ApplicationProvider.getApplicationContext();
        return new DraveNorSharedViewModel(new DeleteOrdersUseCase(),
                new FilterWinningUseCase(context), new SwipeToDeleteTipsUseCase(context));
    }

    /**
     * Sends a GET when body is null and a JSON POST otherwise, with the session's last access
     * token in the accessToken header. Try-with-resources closes the response once its body has
     * been read into a string.
     */
    private static String call(String path, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(StandIn.baseUrl() + path)
                .header("accessToken", AccountHelper.getInstance().getLastAccessToken());
        if (body != null) request.post(RequestBody.create(body, MediaType.get("application/json")));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    private static boolean inHistory(String orderId) throws Exception {
        // This is a plain substring test on the raw JSON of the first 100 orders, so an order
        // further down the list reads as absent.
        return call("orders/order/v2/realbetlist?pageSize=100", null).contains("\"orderId\":\"" + orderId + "\"");
    }

    /**
     * Polls for up to ten seconds, idling the main looper between requests so the view model's
     * posted work runs. On timeout it returns without failing and leaves the check to the caller's
     * assertion.
     */
    private static void awaitHistory(String orderId, boolean present) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (inHistory(orderId) != present && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void selectingModeCountsTheTicketsAndLeavingItResets() {
        DraveNorSharedViewModel viewModel = create();
        viewModel.onEvent(UserEvent.EnterSelecting.INSTANCE);
        viewModel.onEvent(new UserEvent.SelectItem("1"));
        viewModel.onEvent(new UserEvent.SelectItem("2"));
        viewModel.onEvent(new UserEvent.DeselectItem("1"));
        // Selecting 1, selecting 2 and deselecting 1 leaves one ticket, so the state counts 1.
        assertEquals(new SelectionState.SelectingMode(1), viewModel.getState().getValue());
        assertTrue(viewModel.isSelected("2"));

        // Entering the mode it is in keeps the selection.
        viewModel.onEvent(UserEvent.EnterSelecting.INSTANCE);
        assertTrue(viewModel.isSelected("2"));

        // Switching to Normal mode both resets the state and clears the selected set.
        viewModel.setMode(DraveNorSharedViewModel.Mode.Normal);
        assertEquals(SelectionState.NormalState.INSTANCE, viewModel.getState().getValue());
        assertFalse(viewModel.isSelected("2"));
    }

    @Test
    public void aSwipedTicketLeavesTheHistoryUntilUndoneAndTheTipIsDone() throws Exception {
        // Signing in first gives call() the access token that the order POST needs.
        StandInSession.signIn();
        String orderId = JsonParser.parseString(call("orders/order",
                "{\"ticket\":{\"selections\":[{\"eventId\":\"sr:match:1001\",\"id\":\"3\",\"odds\":\"4.20\"}],"
                        + "\"bets\":[{\"stake\":{\"value\":10000}}]}}"))
                .getAsJsonObject().getAsJsonObject("data").get("orderId").getAsString();
        DraveNorSharedViewModel viewModel = create();
        // An observer that does nothing keeps the LiveData active so its value gets produced; it
        // is never removed.
        Observer<Boolean> keep = b -> { };
        viewModel.getSwipeDeleteTipsLiveData().observeForever(keep);

        // The delete removes the order from the server's history, and the tip LiveData then
        // reports false.
        viewModel.onEvent(new UserEvent.Delete(orderId, 0));
        awaitHistory(orderId, false);
        assertFalse(inHistory(orderId));
        assertFalse(StandInSession.awaitKind(viewModel.getSwipeDeleteTipsLiveData(), Boolean.class));

        // UndoDelete with the same id and position brings the order back into the list.
        viewModel.onEvent(new UserEvent.UndoDelete(orderId, 0));
        awaitHistory(orderId, true);
        assertTrue(inHistory(orderId));
    }

    @Test
    public void theWinningFilterIsKept() {
        DraveNorSharedViewModel viewModel = create();
        Observer<Boolean> keep = b -> { };
        viewModel.getWinningFilterLiveData().observeForever(keep);
        // The choice is written through the view model. A new view model built afterwards also
        // starts with true, so the value comes from storage and not from the first instance.
        viewModel.onEvent(new UserEvent.ClickWinningFilter(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.getWinningFilterLiveData().getValue());
        // A later visit to the history starts with the stored choice.
        DraveNorSharedViewModel later = create();
        later.getWinningFilterLiveData().observeForever(keep);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(later.getWinningFilterLiveData().getValue());
    }
}
