package com.elnetia.plugin.elmelio.jalvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elnetia.android.auth.AccountHelper;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity;
import com.elnetia.standin.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvato.app.android.R;
import com.velravio.GameTestSupportKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import betslipwidgets.StakeInputPanel;
import jalvedor.JalvedorHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The bet slip's other jobs as a player runs them: the real-to-simulated switch and a simulated bet placed and
 * confirmed (the header shows the simulated match's score the stand-in drew); the odds boost row of a boosted match.
 * No line of the tree books a code for the slip's selections (the codes it makes are placed bets'), so none is tested.
 */
@RunWith(RobolectricTestRunner.class)
public class JalvedorSimAndBookingTest {

    private ActivityController<JalvedorActivity> controller;

    private JalvedorActivity open(String eventId, int product, String odds) throws Exception {
        StandInSession.signIn();
        JalvedorHelper.clear();
        JalvedorHelper.setSimulateMode(false);
        Event event = new Event();
        event.eventId = eventId;
        Market market = new Market();
        market.id = "1";
        market.product = product;
        Outcome outcome = new Outcome();
        outcome.id = "1";
        outcome.odds = odds;
        JalvedorHelper.addSelection(event, market, outcome, true);
        controller = Robolectric.buildActivity(JalvedorActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        JalvedorHelper.clear();
        JalvedorHelper.setSimulateMode(false);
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

        StakeInputPanel footer = slip.findViewById(R.id.footer);
        ((EditText) footer.getChildAt(0)).setText("10");
        shadowOf(Looper.getMainLooper()).idle();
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

    private static JsonObject get(String path) throws Exception {
        Request request = new Request.Builder().url(StandIn.baseUrl() + path)
                .header("accessToken", AccountHelper.getInstance().getLastAccessToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
