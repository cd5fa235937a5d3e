/*
 * Drives the jackpot bet history and ticket details screens under Robolectric after
 * StandInSession.signIn. openTicket builds the history activity and waits until its order list has
 * more than one row. It then clicks the first row whose status text matches a string resource and
 * builds the details activity from the intent that click started. The won-ticket test checks that
 * the first details row ends with the status and the last row is the delete row; confirming the
 * delete finishes the screen with a toast. The running-ticket test checks that the last row is not
 * the delete row and the loading view is gone.
 */
package com.elnetia.plugin.jackpot;

import static com.elnetia.plugin.yyg.BingoRoundsTest.await;
import static com.elnetia.plugin.yyg.BingoRoundsTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.android.R;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.jackpot.activities.RJackpotDraveNorActivity;
import com.elnetia.plugin.jackpot.activities.RSportsBetTicketDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jackpot bet history against the stand-in server: its tabs list the tickets, a ticket shows its details, a settled one is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class JackpotHistoryTest {

    /** The ticket details of the first order of the history's first tab (all) with the status shown. */
    private static RSportsBetTicketDetailsActivity openTicket(int status) throws Exception {
        // Sign-in comes before the activity is built, so the screen's first load already has the
        // session.
        StandInSession.signIn();
        RJackpotDraveNorActivity history = Robolectric.buildActivity(RJackpotDraveNorActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.order_list);
        // The scan below only sees children the RecyclerView has laid out, and the tall height in
        // @Config gives room for more of them.
        await(() -> list.getChildCount() > 1);
        String shown = history.getString(status);
        View order = null;
        // The loop stops at the first row whose status equals the resource's string; contentEquals
        // compares against the CharSequence from getText without turning it into a String.
        for (int i = 0; i < list.getChildCount() && order == null; i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.order_status);
            if (shown.contentEquals(text.getText())) order = list.getChildAt(i);
        }
        order.performClick();
        // Under Robolectric the click does not launch the screen; the recorded intent is checked
        // to target the details activity before it is used to build one.
        Intent intent = nextStarted();
        assertEquals(RSportsBetTicketDetailsActivity.class.getName(), intent.getComponent().getClassName());
        RSportsBetTicketDetailsActivity ticket = Robolectric.buildActivity(RSportsBetTicketDetailsActivity.class, intent).setup().get();
        RecyclerView rows = ticket.findViewById(R.id.ticket_recycler_view);
        // Detail rows arrive asynchronously, so the ticket is returned only once at least one row
        // is bound.
        await(() -> rows.getChildCount() > 0);
        return ticket;
    }

    /**
     * The last laid-out child is read as text; callers compare it with the delete label.
     */
    private static String lastRow(RSportsBetTicketDetailsActivity ticket) {
        RecyclerView rows = ticket.findViewById(R.id.ticket_recycler_view);
        return ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void aSettledTicketShowsItsPeriodAndIsDeleted() throws Exception {
        RSportsBetTicketDetailsActivity ticket = openTicket(R.string.jackpot__won);
        RecyclerView rows = ticket.findViewById(R.id.ticket_recycler_view);
        String title = ((TextView) rows.getChildAt(0)).getText().toString();
        assertTrue(title, title.endsWith(ticket.getString(R.string.jackpot__won)));
        assertEquals(ticket.getString(R.string.common_feedback__delete), lastRow(ticket));

        // Tapping the delete row opens a confirmation; its positive button confirms, and the test
        // waits for the screen to finish before reading the toast.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(ticket::isFinishing);
        assertEquals("Ticket deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRunningTicketHasNoDeleteRow() throws Exception {
        RSportsBetTicketDetailsActivity ticket = openTicket(R.string.jackpot__running);
        // A running ticket is checked by absence only: its last row must differ from the delete
        // label.
        assertFalse(ticket.getString(R.string.common_feedback__delete).equals(lastRow(ticket)));
        assertEquals(View.GONE, ticket.findViewById(R.id.ticket_loading_view).getVisibility());
    }
}
