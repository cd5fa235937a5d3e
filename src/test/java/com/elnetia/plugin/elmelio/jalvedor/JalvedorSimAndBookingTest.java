package com.elnetia.plugin.elmelio.jalvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.data.ElroRo;
import com.elnetia.plugin.common.gift.GiftsActivity;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.data.sim.SimShareData;
import com.elnetia.plugin.elmelio.data.sim.SimTicketStatus;
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity;
import com.elnetia.plugin.elmelio.viewmodel.JalveDorViewModel;
import com.elnetia.standin.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvato.app.android.R;
import com.renvato.gift.presentation.GiftClaimableRewardView;
import com.velravio.GameTestSupportKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;

import betslipwidgets.StakeInputPanel;
import jalvedor.JalvedorHelper;
import kotlinx.coroutines.flow.MutableSharedFlow;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import z60.JalvedorEvent;

/**
 * The bet slip's other jobs as a player runs them: the real-to-simulated switch and a simulated bet placed and
 * confirmed (the header shows the simulated match's score the stand-in drew); the odds boost row of a boosted match;
 * a gift chosen in the gifts screen the footer's gift row opens (its value comes off what the bet costs); a multiple
 * whose footer's one-cut row turns one cut on. No control of the slip turns flexi on; a one-cut order needs the
 * one cut's amounts, which stop on its minimum odds, set by no line.
 * No line of the tree books a code for the slip's selections (the codes it makes are placed bets'), so none is tested.
 */
@RunWith(RobolectricTestRunner.class)
public class JalvedorSimAndBookingTest {

    private ActivityController<JalvedorActivity> controller;

    /** The slip with the events' outcome 1 of market 1 at the odds (more events follow as id, odds). */
    private JalvedorActivity open(String eventId, int product, String odds, String... more) throws Exception {
        StandInSession.signIn();
        JalvedorHelper.clear();
        JalvedorHelper.setSimulateMode(false);
        for (int i = -2; i < more.length; i += 2) {
            Event event = new Event();
            event.eventId = i < 0 ? eventId : more[i];
            Market market = new Market();
            market.id = "1";
            market.product = product;
            Outcome outcome = new Outcome();
            outcome.id = "1";
            outcome.odds = i < 0 ? odds : more[i + 1];
            JalvedorHelper.addSelection(event, market, outcome, true);
        }
        controller = Robolectric.buildActivity(JalvedorActivity.class).setup();
        // the slip sets itself up once the tax settings have loaded from the server
        RecyclerView list = controller.get().findViewById(R.id.selection_list);
        GameTestSupportKt.until(() -> list.getAdapter() != null);
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        JalvedorHelper.clear();
        JalvedorHelper.setSimulateMode(false);
        SimShareData.INSTANCE.reset();
    }

    @Test
    public void aSimulatedBetFromTheSlipShowsTheSimulatedScore() throws Exception {
        JalvedorActivity slip = open("sr:match:1001", 3, "1.85");

        // the real-to-simulated switch of the bottom bar
        View toSim = slip.findViewById(R.id.real2sim_switch_container);
        assertEquals(View.VISIBLE, slip.findViewById(R.id.sim_bottom_bar).getVisibility());
        toSim.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JalvedorHelper.isSimulateMode());

        JalvedorActivityTest.typeStake(slip, "10");
        View place = slip.findViewById(R.id.sim_place_bet_btn);
        assertEquals(View.VISIBLE, place.getVisibility());
        assertTrue(place.isEnabled());
        place.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment confirm = (DialogFragment) slip.getSupportFragmentManager().findFragmentByTag("ConfirmFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TextView score = slip.findViewById(R.id.status_text);
        GameTestSupportKt.until(() -> score.getText().length() > 0);
        // the score the stand-in drew for the simulated match of the player's newest simulated game
        JsonObject game = get("orders/sim/mygames").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject drawn = game.getAsJsonObject("result").getAsJsonArray("scores").get(0).getAsJsonObject();
        assertEquals("sr:match:1001", drawn.get("eventId").getAsString());
        assertEquals(drawn.get("homeScore").getAsInt() + " - " + drawn.get("awayScore").getAsInt(), score.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSelfExclusionNoticeShownWhenTheScreenTurnsLeavesSimulatedModeOnceClosed() throws Exception {
        JalvedorActivity slip = open("sr:match:1001", 3, "1.85");
        slip.findViewById(R.id.real2sim_switch_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JalvedorHelper.isSimulateMode());
        // the server's self-exclusion that ends the simulated mode (no request of the stand-in answers one)
        JalveDorViewModel model = new ViewModelProvider(slip).get(JalveDorViewModel.class);
        ((MutableSharedFlow<JalvedorEvent>) model.getErrorEvents()).tryEmit(
                new JalvedorEvent.Exclusion(Collections.singletonList(new ElroRo(System.currentTimeMillis() + 86_400_000L))));
        GameTestSupportKt.until(() -> slip.getSupportFragmentManager().findFragmentByTag("self_exclusion_dialog") != null);

        controller.recreate();
        // the notice shows again, and the slip stays simulated until it is closed
        assertTrue(JalvedorHelper.isSimulateMode());
        JalvedorActivity turned = controller.get();
        GameTestSupportKt.until(() -> turned.getSupportFragmentManager().findFragmentByTag("self_exclusion_dialog") != null);
        DialogFragment notice = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("self_exclusion_dialog");
        ((AlertDialog) notice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(JalvedorHelper.isSimulateMode());
    }

    @Test
    public void theBoostedMatchShowsTheOddsBoostOffer() throws Exception {
        // the stand-in's odds boost (promotion/v1/oddsBoost) is on the live match sr:match:1004's 1X2 market
        JalvedorActivity slip = open("sr:match:1004", 1, "1.60");
        StakeInputPanel footer = slip.findViewById(R.id.footer);
        String offer = slip.getString(R.string.component_jalvedor__odds_boost_offers, 1);
        GameTestSupportKt.until(() -> {
            for (int i = 0; i < footer.getChildCount(); i++) {
                View child = footer.getChildAt(i);
                if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                        && offer.contentEquals(((TextView) child).getText())) return true;
            }
            return false;
        });
    }

    @Test
    public void aGiftChosenInThePickerComesOffWhatTheBetCosts() throws Exception {
        // the player has a cash gift of 1 (the stand-in's code SPORTS100)
        StandInSession.signIn();
        post("promotion/v1/gifts/redeem", "{\"redeemCode\":\"SPORTS100\"}");
        JalvedorActivity slip = open("sr:match:1001", 3, "1.85");
        BigDecimal before = StandInSession.balance();
        StakeInputPanel footer = slip.findViewById(R.id.footer);

        // the footer's gift row opens the gifts screen; the player picks the gift (the first row is Skip)
        View giftRow = footer.getChildAt(footer.getChildCount() - 2);
        assertTrue(giftRow instanceof GiftClaimableRewardView && giftRow.getVisibility() == View.VISIBLE);
        giftRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toGifts = shadowOf(slip).getNextStartedActivityForResult().intent;
        GiftsActivity gifts = Robolectric.buildActivity(GiftsActivity.class, toGifts).setup().get();
        RecyclerView list = gifts.findViewById(R.id.gift_list);
        GameTestSupportKt.until(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        shadowOf(slip).receiveResult(toGifts, shadowOf(gifts).getResultCode(), shadowOf(gifts).getResultIntent());
        // the slip sets itself up again with the gift (the stake is typed then)
        shadowOf(Looper.getMainLooper()).idle();
        JalvedorActivityTest.typeStake(slip, "10");

        placeAndConfirm(slip);
        assertEquals(0, before.subtract(new BigDecimal("9")).compareTo(StandInSession.balance()));
        assertFalse(get("promotion/v1/gifts?bizType=4").toString().contains("gift-SPORTS100"));
    }

    @Test
    public void theOneCutRowOfAMultipleTurnsOneCutOn() throws Exception {
        JalvedorActivity slip = open("sr:match:1001", 3, "1.85", "sr:match:1002", "1.50", "sr:match:1003", "2.10");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slip.findViewById(R.id.multiple_tab).performClick();
        StakeInputPanel footer = slip.findViewById(R.id.footer);
        JalvedorActivityTest.typeStake(slip, "100");

        // the one-cut row shows the stand-in's slider limits (orders/oneCut/config: 2 to 10); a tap turns it on
        TextView oneCut = null;
        for (int i = 0; i < footer.getChildCount(); i++) {
            View child = footer.getChildAt(i);
            if (child instanceof TextView && "2 - 10".contentEquals(((TextView) child).getText())) oneCut = (TextView) child;
        }
        assertTrue(oneCut != null && oneCut.getVisibility() == View.VISIBLE && oneCut.isEnabled());
        oneCut.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(footer.isObreNorSelected() && oneCut.isSelected());
    }

    @Test
    public void aRunningSimulatedBetRestoredOnOpenSkipsToItsResults() throws Exception {
        SimShareData.INSTANCE.onTicketCreated(new SimTicketStatus("ticket-1", "round-1"));
        JalvedorHelper.setSimulateMode(true);
        StandInSession.signIn();
        controller = Robolectric.buildActivity(JalvedorActivity.class).setup();
        JalvedorActivity slip = controller.get();
        RecyclerView list = slip.findViewById(R.id.selection_list);
        GameTestSupportKt.until(() -> list.getAdapter() != null);

        // Skip before any of the round's tickets loaded: the results show (no ticket amount to open yet)
        slip.findViewById(R.id.sim_result_skip_btn).performClick();
        assertEquals(View.VISIBLE, slip.findViewById(R.id.my_games_entry).getVisibility());
    }

    /** Place Bet, the confirmation's Confirm, then the bet-placed page. */
    private static void placeAndConfirm(JalvedorActivity slip) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slip.findViewById(R.id.place_bet_btn).performClick();
        GameTestSupportKt.until(() -> slip.getSupportFragmentManager().findFragmentByTag("ConfirmFragment") != null);
        DialogFragment confirm = (DialogFragment) slip.getSupportFragmentManager().findFragmentByTag("ConfirmFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameTestSupportKt.until(() -> slip.getSupportFragmentManager().findFragmentByTag("TAG_BET_SUCCESS") != null);
    }

    private static void post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(StandIn.baseUrl() + path)
                .header("accessToken", AccountHelper.getInstance().getLastAccessToken())
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    private static JsonObject get(String path) throws Exception {
        Request request = new Request.Builder().url(StandIn.baseUrl() + path)
                .header("accessToken", AccountHelper.getInstance().getLastAccessToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
