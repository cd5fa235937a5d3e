/*
 * Drives LoadCodeActivity under Robolectric. Each test builds the activity through its full
 * lifecycle and submits a code through submit, then checks the started intent, the selections
 * JalvedorHelper holds, the loaded-codes list and the error text. onWifi runs before every test:
 * it gives the app a Wi-Fi network, signs StandInSession in and empties the selections. Each test
 * destroys its controller in finally, so no activity is left running after the test.
 */
package com.elnetia.plugin.elmelio.loadcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity;
import com.elnetia.plugin.elmelio.loadcode.ui.LoadCodeActivity;
import com.elnetia.plugin.elmelio.viewmodel.LoadCodeViewModelTest;
import com.renvato.app.android.R;
import com.velravio.GameTestSupportKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import jalvedor.JalvedorHelper;
import xl.DorroTia;

/** The load-code page, opened by its class as its manifest entry lets the program open it. */
@RunWith(RobolectricTestRunner.class)
public class LoadCodeActivityTest {

    @Before
    public void onWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network a capabilities object with the Wi-Fi transport, so code that
        // reads the active network's capabilities finds a Wi-Fi connection.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Clearing JalvedorHelper before each test stops selections from one test counting in the
        // next: the first test expects exactly one selection and the second expects none.
        StandInSession.signIn();
        JalvedorHelper.clear();
    }

    /**
     * Sets the text before clicking so the submit click sees the new code. Passing an empty string
     * tests the empty-input case.
     */
    private static void submit(LoadCodeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.code_input)).setText(code);
        activity.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void aBookingCodeFillsTheBetSlipAndOpensIt() throws Exception {
        // The code comes from LoadCodeViewModelTest.placeTicket. The checks below expect it to
        // carry a single selection, on event sr:match:1003 with outcome 12.
        String code = LoadCodeViewModelTest.placeTicket();
        ActivityController<LoadCodeActivity> controller = Robolectric.buildActivity(LoadCodeActivity.class).setup();
        try {
            LoadCodeActivity activity = controller.get();
            submit(activity, code);
            // The page finishes itself after a good code, so the test waits on isFinishing before
            // it reads the intent that opens the slip.
            GameTestSupportKt.until(activity::isFinishing);

            Intent slip = shadowOf(activity).getNextStartedActivity();
            assertEquals(JalvedorActivity.class.getName(), slip.getComponent().getClassName());
            // the slip that opened the page comes back (its onNewIntent) instead of staying under a second slip
            int backToTheSlip = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            // Masking checks that both bits are set and ignores any other flags. For example,
            // CLEAR_TOP|SINGLE_TOP|NEW_TASK still passes, but CLEAR_TOP alone does not.
            assertEquals(backToTheSlip, slip.getFlags() & backToTheSlip);
            assertEquals(1, JalvedorHelper.getSelections().size());
            DorroTia selection = JalvedorHelper.getSelections().get(0);
            assertEquals("sr:match:1003", selection.event.eventId);
            assertEquals("12", selection.outcome.id);
            // the code is listed among those loaded: among the active ones (its selection is open), not the expired
            RecyclerView.Adapter<?> list = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
            assertEquals(1, list.getItemCount());
            // Choosing the expired filter empties the list and marks the expired button selected.
            // Choosing active again brings back the one code. The counts are awaited rather than
            // read right after each click.
            activity.findViewById(R.id.filter_expired).performClick();
            GameTestSupportKt.until(() -> list.getItemCount() == 0);
            assertTrue(activity.findViewById(R.id.filter_expired).isSelected());
            activity.findViewById(R.id.filter_active).performClick();
            GameTestSupportKt.until(() -> list.getItemCount() == 1);
        } finally {
            // Takes the activity down to destroy even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theDescriptionsLinkOpensTheTipsAndAWrongCodeShowsTheServersMessageAndAnEmptyOneIsNotSent() throws Exception {
        ActivityController<LoadCodeActivity> controller = Robolectric.buildActivity(LoadCodeActivity.class).setup();
        try {
            LoadCodeActivity activity = controller.get();
            TextView error = activity.findViewById(R.id.error_text);

            TextView description = activity.findViewById(R.id.description_text);
            // The description's text is a Spanned, and its first ClickableSpan is the tips link.
            // Calling that span's onClick acts as a tap on the link.
            ClickableSpan[] links = ((Spanned) description.getText()).getSpans(0, description.length(), ClickableSpan.class);
            links[0].onClick(description);
            // Idling the main looper lets the dialog show before ShadowDialog.getLatestDialog is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog tips = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(tips.isShowing());
            // The dialog's message view must hold exactly the tips string resource.
            assertEquals(activity.getString(R.string.page_load_code__how_to_get_a_booking_code_tips),
                    ((TextView) tips.findViewById(android.R.id.message)).getText().toString());
            tips.dismiss();

            // The button stays enabled right after an empty submit, while a real code disables it
            // at once below. That difference shows that nothing was sent.
            submit(activity, "");
            assertTrue(activity.findViewById(R.id.submit_button).isEnabled());

            submit(activity, "NOSUCHCODE");
            // The button goes disabled as soon as a code is sent and is enabled again once the
            // answer arrives. The error text then carries the server's message.
            assertFalse(activity.findViewById(R.id.submit_button).isEnabled());
            GameTestSupportKt.until(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("Invalid booking code", error.getText().toString());
            assertTrue(activity.findViewById(R.id.submit_button).isEnabled());
            // A wrong code starts no activity and adds nothing to JalvedorHelper's selections.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(JalvedorHelper.getSelections().isEmpty());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
