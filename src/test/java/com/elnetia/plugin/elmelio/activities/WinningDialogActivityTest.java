/*
 * Tests the winning popup built by createIntent from a JSON string, mostly from the WON_TICKET
 * template filled with an order id, a bizType and a percent. bizType 1 with an order id leads to
 * the sports ticket page and to a share link built from that id. bizType 2 with an empty order id
 * leads to the transaction list and to a text share. A smaller winning sent later through
 * newIntent does not replace the shown one, and missing or malformed data finishes the popup
 * during setup. The second test carries the popup's intent into RSportsBetTicketDetailsActivity
 * and checks that page as well.
 */
package com.elnetia.plugin.elmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.elnetia.android.transaction.ui.txlist.TxListActivity;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.ROrderEntity;
import com.elnetia.plugin.elmelio.viewmodel.RSportsBetTicketDetailsViewModel;
import com.elnetia.plugin.elmelio.widget.LoadingView;
import com.velravio.GameTestSupportKt;
import com.renvato.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cc.ConfigFlags;
import network.ApiClient;
import on.LoadCodeEvent;

/** The winning popup, opened as its createIntent opens it with the won ticket's raw JSON. */
@RunWith(RobolectricTestRunner.class)
public class WinningDialogActivityTest {

    /**
     * A String.format template: %s takes the order id, the first %d the bizType and the second %d
     * the percent. totalWinnings and totalStake stay JSON strings.
     */
    private static final String WON_TICKET = "{\"totalWinnings\":\"250.5\",\"totalStake\":\"10\",\"shortId\":\"ABC123\","
            + "\"orderId\":\"%s\",\"bizType\":%d,\"percent\":%d}";

    /**
     * setup() runs create through resume, so data the popup rejects has it finishing by the time
     * this returns.
     */
    private static ActivityController<WinningDialogActivity> open(String rawData) {
        Intent intent = WinningDialogActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), rawData);
        return Robolectric.buildActivity(WinningDialogActivity.class, intent).setup();
    }

    private static String text(WinningDialogActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aWonSportsTicketShowsItsAmountAndItsButtonsOpenDetailsShareAndClose() throws Exception {
        StandInSession.signIn();
        ActivityController<WinningDialogActivity> controller = open(String.format(WON_TICKET, "o-77", 1, 80));
        try {
            WinningDialogActivity activity = controller.get();
            // The amount is the totalWinnings string as given, 250.5 with one decimal, after the
            // currency code.
            assertEquals(ConfigFlags.currencyCode() + " 250.5", text(activity, R.id.amount));
            assertEquals("From Sports Ticket ID ABC123", text(activity, R.id.ticket_info));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.percent).getVisibility());
            // Percent 80 becomes the format argument "80". The test with bizType 2 and percent 0
            // finds this view gone.
            assertEquals(activity.getString(R.string.component_pop_dialog__android_you_got_more_winnings_than_vnum_of_all_users, "80"),
                    text(activity, R.id.percent));

            // a smaller winning that arrives later leaves the shown one
            controller.newIntent(WinningDialogActivity.Companion.createIntent(activity,
                    "{\"totalWinnings\":\"5\",\"totalStake\":\"1\",\"shortId\":\"ZZ\",\"orderId\":\"o-1\",\"bizType\":1}"));
            // 5 is less than 250.5, so the ticket already shown stays.
            assertEquals(ConfigFlags.currencyCode() + " 250.5", text(activity, R.id.amount));

            // a sports ticket's details open its ticket page with the order id
            activity.findViewById(R.id.detail).performClick();
            Intent details = shadowOf(activity).getNextStartedActivity();
            assertEquals(RSportsBetTicketDetailsActivity.class.getName(), details.getComponent().getClassName());
            // The ticket page gets the order id under the "order_id" extra.
            assertEquals("o-77", details.getStringExtra("order_id"));

            // a ticket with an order id is shared by its share page
            activity.findViewById(R.id.share).performClick();
            // Idling lets the share work run. The chooser that is started wraps the send intent in
            // EXTRA_INTENT.
            shadowOf(Looper.getMainLooper()).idle();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // Only the end of the link is fixed: the share path followed by the order id. The host
            // before it is not checked.
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("m/share_win/o-77"));

            // OK closes the popup
            assertFalse(activity.isFinishing());
            // The OK button has the id cash_out, and the finish is checked only after idling.
            activity.findViewById(R.id.cash_out).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aWonSportsTicketsDetailsShowThatOrderAndAnUnknownOrMissingOneIsNotShown() throws Exception {
        StandInSession.signIn();
        // the player's won bet in the bet history (the stand-in's fixed won bet of 100.00)
        ROrderEntity won = null;
        // Fetches the first page of bet orders synchronously through ApiClient and keeps the last
        // one whose winningStatus is 20.
        for (ROrderEntity order : ApiClient.getBetApi().getOrders(20, "1", null, null, null, null).execute().body().data.entityList) {
            if (order.winningStatus == 20) won = order;
        }
        // bizType 1 and percent 0. The details click starts the ticket page, and its intent is
        // captured before the popup is destroyed.
        ActivityController<WinningDialogActivity> popup = open(String.format(WON_TICKET, won.orderId, 1, 0));
        popup.get().findViewById(R.id.detail).performClick();
        Intent intent = shadowOf(popup.get()).getNextStartedActivity();
        popup.pause().stop().destroy();

        ActivityController<RSportsBetTicketDetailsActivity> page =
                Robolectric.buildActivity(RSportsBetTicketDetailsActivity.class, intent).setup();
        try {
            RSportsBetTicketDetailsActivity details = page.get();
            // Waits for the loading view to hide, which happens once the order has loaded.
            GameTestSupportKt.until(() -> details.findViewById(R.id.loading).getVisibility() == View.GONE);
            View ticket = details.findViewById(R.id.ticket);
            assertEquals("Won", ((TextView) ticket.findViewById(R.id.bet_status)).getText().toString());
            assertEquals("Stake 100.00", ((TextView) ticket.findViewById(R.id.bet_stake)).getText().toString());

            // Rebet loads the ticket's booking code: its selections are handed on for the bet slip
            details.findViewById(R.id.rebet).performClick();
            // Rebet posts to the view model's loaded-code LiveData. The test waits for a Submit,
            // whose booking code must be the order's shareCode and which hands on exactly one
            // selection.
            LoadCodeEvent event = StandInSession.awaitKind(
                    new ViewModelProvider(details).get(RSportsBetTicketDetailsViewModel.class).getLoadedCodeLive(),
                    LoadCodeEvent.Submit.class);
            assertEquals(won.shareCode, ((LoadCodeEvent.Submit) event).getBookingCode());
            assertEquals(1, ((LoadCodeEvent.Submit) event).getSelections().size());
        } finally {
            page.pause().stop().destroy();
        }

        // an order the player does not have: the history's message; no order id: the page closes
        Intent unknown = new Intent(ApplicationProvider.getApplicationContext(), RSportsBetTicketDetailsActivity.class)
                .putExtra("order_id", "no-such-order");
        // An order id the player does not have ends in the loading view's message instead of a
        // ticket.
        page = Robolectric.buildActivity(RSportsBetTicketDetailsActivity.class, unknown).setup();
        try {
            LoadingView loading = page.get().findViewById(R.id.loading);
            GameTestSupportKt.until(() -> loading.messageText.getVisibility() == View.VISIBLE);
            assertEquals("No tickets available", loading.messageText.getText().toString());
        } finally {
            page.pause().stop().destroy();
        }
        // With no order_id extra the page finishes during setup.
        page = Robolectric.buildActivity(RSportsBetTicketDetailsActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), RSportsBetTicketDetailsActivity.class)).setup();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
    }

    @Test
    public void anotherProductsTicketIsSharedAsTextAndItsDetailsOpenTheTransactions() throws Exception {
        StandInSession.signIn();
        // An empty order id together with bizType 2 selects the path for other products.
        ActivityController<WinningDialogActivity> controller = open(String.format(WON_TICKET, "", 2, 0));
        try {
            WinningDialogActivity activity = controller.get();
            assertEquals(View.GONE, activity.findViewById(R.id.percent).getVisibility());

            // without an order id the winning is shared as text, with the site's page
            activity.findViewById(R.id.share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // The text starts with the shortId and the amount, each followed by a space.
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("ABC123 250.5 "));
            // The text ends with the site's /m/ path and no order id after it.
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/m/"));

            // details of a ticket that is not a sports one open the transactions and close the popup
            activity.findViewById(R.id.detail).performClick();
            // Unlike the sports path, this one also finishes the popup.
            assertEquals(TxListActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aWinningOfTenMillionOrMoreIsShownAndSharedExactly() throws Exception {
        StandInSession.signIn();
        // replace runs on the template before format, so the amount becomes "12345678.90".
        ActivityController<WinningDialogActivity> controller = open(String.format(WON_TICKET.replace("250.5", "12345678.90"), "", 2, 0));
        try {
            WinningDialogActivity activity = controller.get();
            // The amount shows as written, with no grouping separators and with its trailing zero
            // kept.
            assertEquals(ConfigFlags.currencyCode() + " 12345678.90", text(activity, R.id.amount));
            activity.findViewById(R.id.share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // The shared text carries the same exact amount.
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("ABC123 12345678.90 "));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aMissingOrMalformedTicketClosesThePopup() throws Exception {
        StandInSession.signIn();
        // Three inputs that each finish the popup during setup: an empty string, text that is not
        // JSON, and a ticket with no totalWinnings.
        for (String rawData : new String[] {
                "",
                "not json",
                "{\"totalStake\":\"10\",\"shortId\":\"ABC123\",\"orderId\":\"o-1\",\"bizType\":1}"}) {
            ActivityController<WinningDialogActivity> controller = open(rawData);
            try {
                assertTrue(rawData, controller.get().isFinishing());
            } finally {
                controller.pause().stop().destroy();
            }
        }
    }
}
