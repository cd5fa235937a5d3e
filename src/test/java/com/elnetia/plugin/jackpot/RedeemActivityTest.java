/*
 * Exercises the gift-code screen with a signed-in StandInSession. open builds the activity into
 * the shared field. redeem types a code, taps the progress button, and pumps the main looper until
 * the button stops loading or 15 seconds pass, then returns the visible error text or null. The
 * first test runs a good code, its reuse, five unknown codes, and then another code that is
 * answered by a dialog instead of an inline error. The second test calls submitRedeemCode directly
 * with an empty string.
 */
package com.elnetia.plugin.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elnetia.android.R;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.jackpot.activities.RedeemActivity;
import com.elnetia.plugin.jackpot.widget.RedeemProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Redeeming gift codes on the stand-in server: a code redeems once; wrong and empty codes show the screen's messages. */
@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {

    /**
     * Set by open; every test calls open before redeem, which reads its views.
     */
    private RedeemActivity activity;

    private String redeem(String code) throws InterruptedException {
        EditText input = activity.findViewById(R.id.input);
        RedeemProgressButton button = activity.findViewById(R.id.redeem);
        input.setText(code);
        button.performClick();
        // The button's loading flag is what marks the request as ended; the deadline stops the
        // loop if it never clears.
        long end = System.currentTimeMillis() + 15_000;
        do {
            // Idling the main looper runs posted callbacks, and the sleep leaves time for the
            // request's background work between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (button.isLoading() && System.currentTimeMillis() < end);
        TextView error = activity.findViewById(R.id.error);
        // Null means no inline error, as after a success or when the answer comes as a dialog.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    private void open() throws Exception {
        StandInSession.signIn();
        ActivityController<RedeemActivity> controller = Robolectric.buildActivity(RedeemActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void anIssuedCodeRedeemsOnceAndTooManyWrongCodesBlock() throws Exception {
        open();
        assertNull(redeem("RAFFLE100"));
        assertEquals(activity.getString(R.string.gift__gift_code_was_applied_successfully), ShadowToast.getTextOfLatestToast());
        // A successful redeem sets RESULT_OK on the activity and empties the input.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("", ((EditText) activity.findViewById(R.id.input)).getText().toString());

        assertEquals(activity.getString(R.string.gift__this_code_has_already_been_redeemed), redeem("RAFFLE100"));
        // Five unknown codes in a row each get the not-found error; the next attempt, with
        // RAFFLE500, then gets no inline error but the too-many-attempts dialog.
        for (int i = 0; i < 5; i++) {
            assertEquals(activity.getString(R.string.gift__invalid_gift_gift_code_cannot_be_found), redeem("NOPE" + i));
        }
        assertNull(redeem("RAFFLE500"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.gift__you_have_attempted_too_many_times_please_try_later),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anEmptyCodeIsRequiredAndSendsNothing() throws Exception {
        open();
        RedeemProgressButton button = activity.findViewById(R.id.redeem);
        // Called directly instead of through the button: the empty code is rejected before loading
        // starts, so isLoading stays false and the required message shows.
        activity.submitRedeemCode("");
        assertEquals(false, button.isLoading());
        TextView error = activity.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.gift__gift_code_is_required), error.getText().toString());
    }
}
