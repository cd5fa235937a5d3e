package com.elnetia.plugin.yyg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elnetia.android.R;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.plugin.yyg.activities.BingoActivity;
import com.elnetia.plugin.yyg.activities.CalculateDetailActivity;
import com.elnetia.plugin.yyg.activities.TotalDetailActivity;
import com.elnetia.standin.StandIn;
import com.elnetia.plugin.yyg.activities.DetailActivity;
import com.elnetia.plugin.yyg.activities.MyParticipationActivity;
import com.elnetia.plugin.yyg.activities.PurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import bg.NavTarget;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import di.AppRouter;
import ph.RouteFactory;

/** The raffle rounds against the stand-in server: the bingo route's list, a round's detail, a purchase and its push. */
@RunWith(RobolectricTestRunner.class)
public class BingoRoundsTest {

    /**
     * Polls the condition for up to 15 seconds. Each pass idles the main looper and sleeps 20 ms,
     * so network callbacks can post their results. A timeout does not fail the test, so each
     * caller asserts after it.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // This final idle runs callbacks queued in the same pass that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next recorded started-activity intent and removes it from the queue, or returns
     * null when none is left.
     */
    public static Intent nextStarted() {
        Application app = ApplicationProvider.getApplicationContext();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the bingo route as the app does, and the round of the goods item at the position from its list. */
    static DetailActivity openRound(int position) throws Exception {
        StandInSession.signIn();
        // navigate returns true when the route is handled. The resulting start is recorded on the
        // application's shadow, where nextStarted reads it.
        assertTrue(AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.BINGO)));
        Intent route = nextStarted();
        assertEquals(BingoActivity.class.getName(), route.getComponent().getClassName());
        BingoActivity bingo = Robolectric.buildActivity(BingoActivity.class, route).setup().get();
        RecyclerView list = bingo.findViewById(R.id.goods_list);
        // The list must show three rows before one is clicked, so the position must be 0, 1 or 2.
        await(() -> list.getChildCount() == 3);
        list.getChildAt(position).performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        // The loading view is gone only after the round's data has filled the detail screen.
        await(() -> activity.findViewById(R.id.detail_loading).getVisibility() == View.GONE);
        return activity;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theBingoRouteListsTheGoodsAndARoundShowsItsStock() throws Exception {
        DetailActivity detail = openRound(0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.collecting).getVisibility());
        // The round's total shares are given as the string "10" in the formatted total.
        assertEquals(detail.getString(R.string.sporty_bingo__n_shares_in_total, "10"), text(detail, R.id.total));
        assertTrue(text(detail, R.id.round_number).startsWith(detail.getString(R.string.jackpot__round_no_dot)));
        assertEquals(detail.getString(R.string.main_navbar__join_now), text(detail, R.id.join_btn));
    }

    @Test
    public void aPurchaseTakesTheStakeAndThePushLowersTheRoundsStock() throws Exception {
        DetailActivity detail = openRound(1);
        String remaining = text(detail, R.id.remaining);
        // Every non-digit is removed, so a text such as "8 left" gives 8. Text with two numbers
        // would join their digits.
        int left = Integer.parseInt(remaining.replaceAll("\\D", ""));
        BigDecimal balance = StandInSession.balance();

        detail.findViewById(R.id.join_btn).performClick();
        Intent sheet = nextStarted();
        assertEquals(PurchaseActivity.class.getName(), sheet.getComponent().getClassName());
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, sheet).setup().get();
        // One press raises the count to two shares. At 2 per share, the amount to pay becomes
        // 4.00.
        purchase.findViewById(R.id.add_button).performClick();
        assertEquals("4.00", text(purchase, R.id.pay_value));
        purchase.findViewById(R.id.join_container).performClick();
        // The purchase screen finishes once the order succeeds. The toast and the balance are read
        // only after that.
        await(purchase::isFinishing);
        assertEquals(purchase.getString(R.string.sporty_bingo__purchase_succeeded), ShadowToast.getTextOfLatestToast());
        // The balance must fall by exactly the 4 paid. compareTo ignores scale.
        assertEquals(0, balance.subtract(new BigDecimal("4")).compareTo(StandInSession.balance()));

        // The two shares just bought lower the remaining count, for example from 8 to 6.
        String expected = detail.getString(R.string.sporty_bingo__remaining, String.valueOf(left - 2));
        // The detail screen is not reloaded. Its remaining text changes only when the push for the
        // purchase arrives.
        await(() -> expected.equals(text(detail, R.id.remaining)));
        assertEquals(expected, text(detail, R.id.remaining));

        detail.findViewById(R.id.mypart).performClick();
        Intent mine = nextStarted();
        assertEquals(MyParticipationActivity.class.getName(), mine.getComponent().getClassName());
        MyParticipationActivity participation = Robolectric.buildActivity(MyParticipationActivity.class, mine).setup().get();
        await(() -> participation.findViewById(R.id.loading).getVisibility() == View.GONE);
        // The participation total must include at least the two shares bought here.
        assertTrue(Integer.parseInt(text(participation, R.id.total_shares)) >= 2);
    }

    @Test
    public void aGiftBelowItsMinimumStakeLeavesTheWholeStakeToPay() throws Exception {
        DetailActivity detail = openRound(1);
        detail.findViewById(R.id.join_btn).performClick();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, nextStarted()).setup().get();
        purchase.findViewById(R.id.gifts_container).performClick();
        // The gift picker is started for a result, so it is read from the for-result queue, not
        // through nextStarted.
        Intent gifts = shadowOf(purchase).getNextStartedActivityForResult().intent;
        // a kind-2 gift of 1 that needs a stake of 100 is dropped: one share's 2 is paid in full
        shadowOf(purchase).receiveResult(gifts, android.app.Activity.RESULT_OK, new Intent().putExtra("gift_value", "1")
                .putExtra("gift_id", "g1").putExtra("gift_kind", 2).putExtra("gift_limit", 100L));
        assertEquals("2.00", text(purchase, R.id.pay_value));
    }

    @Test
    public void moreSharesThanLeftWarnAndCannotBeBought() throws Exception {
        DetailActivity detail = openRound(2);
        detail.findViewById(R.id.join_btn).performClick();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, nextStarted()).setup().get();
        // Selecting all remaining shares is still a valid purchase, so join stays enabled.
        purchase.findViewById(R.id.all_left).performClick();
        assertTrue(purchase.findViewById(R.id.join_container).isEnabled());
        // One share more than remain disables join and shows the "Only ..." warning.
        purchase.findViewById(R.id.add_button).performClick();
        assertFalse(purchase.findViewById(R.id.join_container).isEnabled());
        TextView warning = purchase.findViewById(R.id.additional_msg);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertTrue(warning.getText().toString().startsWith("Only "));
    }

    @Test
    public void aRoundsParticipantsOpenInFullAndItsRulesShowTheCalculation() throws Exception {
        StandInSession.signIn();
        // Six purchases of one share: more participants than the detail shows.
        String round = new com.google.gson.JsonParser().parse(new OkHttpClient().newCall(new Request.Builder()
                .url(StandIn.baseUrl() + "bingo/v1/goods/001002").build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data").get("roundId").getAsString();
        for (int i = 0; i < 6; i++) {
            // Each order buys one share, sent with the signed-in player's access token. Each
            // response is closed to release its connection.
            new OkHttpClient().newCall(new Request.Builder().url(StandIn.baseUrl() + "bingo/v1/orders")
                    .header("accessToken", AccountHelper.getInstance().getLastAccessToken())
                    .post(RequestBody.create("{\"boughtAmount\":1,\"goodsId\":\"001002\",\"roundId\":\"" + round
                            + "\",\"actualPayAmount\":20000}", MediaType.get("application/json"))).build()).execute().close();
        }
        DetailActivity detail = openRound(1);
        RecyclerView rows = detail.findViewById(R.id.part_detail);
        // The participants list ends with a view-all row, which appears when there are more
        // participants than the detail shows.
        View more = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals(detail.getString(R.string.sporty_bingo__view_all), ((TextView) more).getText().toString());
        more.performClick();
        Intent all = nextStarted();
        assertEquals(TotalDetailActivity.class.getName(), all.getComponent().getClassName());
        TotalDetailActivity total = Robolectric.buildActivity(TotalDetailActivity.class, all).setup().get();
        RecyclerView list = total.findViewById(R.id.total_recycler);
        // The full list holds at least the six participants added above.
        assertTrue(list.getAdapter().getItemCount() >= 6);

        detail.findViewById(R.id.rules_calculation).performClick();
        CalculateDetailActivity rules = Robolectric.buildActivity(CalculateDetailActivity.class, nextStarted()).setup().get();
        // The calculation text is the method string formatted with "%".
        assertEquals(rules.getString(R.string.sporty_bingo__calculation_method, "%"), text(rules, R.id.calculate_detail));
        // The calculation result view stays hidden on this rules page.
        assertEquals(View.GONE, rules.findViewById(R.id.calcu_result).getVisibility());
    }
}
