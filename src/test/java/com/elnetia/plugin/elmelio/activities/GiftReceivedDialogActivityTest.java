/*
 * Tests the gift popup by building it from the intent that its companion's createIntent makes from
 * a JSON string, then reading its text views through the text helper. The first test delivers
 * further gifts to the same instance with controller.newIntent and checks that only a larger
 * amount replaces the shown gift. The second checks that inputs the popup does not accept finish
 * it during setup. Each test signs in first, and each controller is destroyed in finally.
 */
package com.elnetia.plugin.elmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elnetia.plugin.elmelio.StandInSession;
import com.renvato.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cc.ConfigFlags;

/** The gift-received popup, opened as its createIntent opens it with the gift's raw JSON. */
@RunWith(RobolectricTestRunner.class)
public class GiftReceivedDialogActivityTest {

    /**
     * setup() runs create through resume, so a popup that rejects its data is already finishing
     * when this returns.
     */
    private static ActivityController<GiftReceivedDialogActivity> open(String rawData) {
        Intent intent = GiftReceivedDialogActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), rawData);
        return Robolectric.buildActivity(GiftReceivedDialogActivity.class, intent).setup();
    }

    /**
     * Casts to TextView, so the id must name a text view.
     */
    private static String text(GiftReceivedDialogActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aDiscountGiftShowsItsAmountAndConditionAndALargerOneReplacesIt() throws Exception {
        StandInSession.signIn();
        ActivityController<GiftReceivedDialogActivity> controller = open(
                "{\"kind\":2,\"amount\":123456,\"leastOrderAmount\":50000,\"text\":\"Thanks for playing\",\"title\":\"null\"}");
        try {
            GiftReceivedDialogActivity activity = controller.get();
            assertEquals(activity.getString(R.string.winning_dialog_gift_title_type_discount_gift), text(activity, R.id.gift_title));
            // 123456 minor units, 10000 to the unit, rounded half-up to two decimals
            assertEquals(ConfigFlags.currencyCode() + " 12.35", text(activity, R.id.gift_amount));
            // The condition uses the same scale: 50000 minor units / 10000 = 5.00.
            assertEquals(activity.getString(R.string.component_coupon__on_stakes_of_vcondition_or_more, "5.00"),
                    text(activity, R.id.gift_info));
            assertEquals("Thanks for playing", text(activity, R.id.gift_hint));
            // a JSON null title hides the source line
            assertEquals(View.GONE, activity.findViewById(R.id.gift_source).getVisibility());

            // a smaller gift that arrives later leaves the shown one; a larger free bet replaces it
            controller.newIntent(GiftReceivedDialogActivity.Companion.createIntent(activity,
                    "{\"kind\":1,\"amount\":100,\"leastOrderAmount\":0}"));
            // The kind 1 gift of 100 minor units is 0.01, which is smaller than 12.35, so the
            // popup keeps its amount.
            assertEquals(ConfigFlags.currencyCode() + " 12.35", text(activity, R.id.gift_amount));
            // 200000 / 10000 = 20.00 is larger, so this gift replaces the title, the amount and
            // the source line, which its non-null title shows again.
            controller.newIntent(GiftReceivedDialogActivity.Companion.createIntent(activity,
                    "{\"kind\":3,\"amount\":200000,\"leastOrderAmount\":0,\"title\":\"Weekly promotion\"}"));
            assertEquals(activity.getString(R.string.winning_dialog_gift_title_type_free_bet_gift), text(activity, R.id.gift_title));
            assertEquals(ConfigFlags.currencyCode() + " 20.00", text(activity, R.id.gift_amount));
            assertEquals("Weekly promotion", text(activity, R.id.gift_source));

            // the bet button routes to the sports menu and closes the popup
            assertFalse(activity.isFinishing());
            // performClick runs the listener at once, so the finish can be checked on the next
            // line.
            activity.findViewById(R.id.cash_gift_bet).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aCashGiftFromTheOldSourceOrAnUnknownKindClosesThePopup() throws Exception {
        StandInSession.signIn();
        // Each of three inputs finishes the popup during setup: a cash gift with from 1, kind 9,
        // and an empty string.
        for (String rawData : new String[] {
                "{\"from\":1,\"kind\":1,\"amount\":50000,\"leastOrderAmount\":0}",
                "{\"kind\":9,\"amount\":50000,\"leastOrderAmount\":0}",
                ""}) {
            ActivityController<GiftReceivedDialogActivity> controller = open(rawData);
            try {
                // rawData is the assertion message, so a failure names the input that left the
                // popup open.
                assertTrue(rawData, controller.get().isFinishing());
            } finally {
                controller.pause().stop().destroy();
            }
        }
    }
}
