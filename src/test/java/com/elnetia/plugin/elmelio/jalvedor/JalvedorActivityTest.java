/*
 * Fills the selection store through JalvedorHelper, opens JalvedorActivity, and works it through
 * its views. The tests tap with a pause for the tabs' throttle, type key events into the footer's
 * stake field, and wait for the dialog fragments that the server's answers open. Each test signs
 * in first and empties the store before and after, so selections never carry over. Balances come
 * from StandInSession and placed orders from the bet API, so a test can check that a bet went
 * through and what it cost.
 */
package com.elnetia.plugin.elmelio.jalvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.elmelio.StandInSession;
import com.velravio.GameTestSupportKt;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.data.ROrderEntity;
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity;
import com.elnetia.plugin.elmelio.loadcode.ui.LoadCodeActivity;
import com.elnetia.plugin.elmelio.viewmodel.JalveDorViewModel;
import com.renvato.app.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.List;

import betslipwidgets.StakeInputPanel;
import cache.DalraRixCache;
import jalvedor.JalvedorHelper;
import network.ApiClient;

/**
 * The bet slip opened with selections in it (as the program's add-to-slip puts them in the store), used as a player
 * would: the stake typed into the footer, the tabs, Place Bet with its confirmation, Remove All.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JalvedorActivityTest {

    /**
     * Set by open(); stays null in a test that never opens the slip.
     */
    private ActivityController<JalvedorActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Signing in gives the slip's server calls and the balance checks a session.
        StandInSession.signIn();
        JalvedorHelper.clear();
    }

    @After
    public void tearDown() {
        // Skipped when no slip was opened or it is already destroyed, so destroy never runs twice.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        idle();
        // Clearing again after teardown keeps this test's selections out of the next one.
        JalvedorHelper.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the smallest event, market and outcome the store takes: an event id, market 1, and an
     * outcome with its id and its odds as a string.
     */
    private static void pick(String eventId, String outcomeId, String odds) {
        Event event = new Event();
        event.eventId = eventId;
        Market market = new Market();
        market.id = "1";
        Outcome outcome = new Outcome();
        outcome.id = outcomeId;
        outcome.odds = odds;
        JalvedorHelper.addSelection(event, market, outcome, true);
    }

    private JalvedorActivity open() {
        controller = Robolectric.buildActivity(JalvedorActivity.class).setup();
        // the slip sets itself up once the tax settings have loaded from the server
        RecyclerView list = controller.get().findViewById(R.id.selection_list);
        // Polls until the list has an adapter, which only happens once the slip's set-up has run.
        GameTestSupportKt.until(() -> list.getAdapter() != null);
        return controller.get();
    }

    private static void tap(JalvedorActivity slip, int id) {
        // a player's taps are more than the tabs' 500 ms throttle apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GameTestSupportKt.tap(slip.findViewById(id));
    }

    /** Taps the footer's stake field, which must take the focus, then types over its stake key by key. */
    public static void typeStake(JalvedorActivity slip, String stake) {
        StakeInputPanel footer = slip.findViewById(R.id.footer);
        EditText field = (EditText) footer.getChildAt(0);
        // The tap must give the field focus, or the key events below would go elsewhere. The
        // assertion message reports whether the field was enabled.
        GameTestSupportKt.tap(field);
        assertTrue("the stake field takes input: enabled " + field.isEnabled(), field.isEnabled() && field.hasFocus());
        View window = slip.getWindow().getDecorView();
        // The caret moves to the end. Then one delete per character already in the field removes
        // the old stake before the new one is typed; that count is taken once, before the loop.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_END));
        for (int i = field.length(); i > 0; i--) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        // The virtual keyboard's character map turns each character into its down and up key
        // events. The stake therefore goes in through the same key path a keyboard uses, not
        // through setText.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(stake.toCharArray())) {
            window.dispatchKeyEvent(key);
        }
        idle();
        // Whatever filtering the field applies must leave the stake exactly as typed.
        assertEquals(stake, field.getText().toString());
    }

    /** The footer's rows that show, each in brackets. */
    private static String footer(JalvedorActivity slip) {
        StakeInputPanel footer = slip.findViewById(R.id.footer);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < footer.getChildCount(); i++) {
            // Only visible TextView children count, so the string matches what the player sees.
            if (footer.getChildAt(i) instanceof TextView && footer.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.append('[').append(((TextView) footer.getChildAt(i)).getText()).append(']');
            }
        }
        return shown.toString();
    }

    /** The dialog the slip shows under the tag, waiting for the server's answer that opens it. */
    private static AlertDialog dialog(JalvedorActivity slip, String tag) throws InterruptedException {
        // Polls for up to 15 seconds. The fragment can be added before its dialog exists, so both
        // must be present. On timeout it fails with the tag's name.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            idle();
            DialogFragment shown = (DialogFragment) slip.getSupportFragmentManager().findFragmentByTag(tag);
            if (shown != null && shown.getDialog() != null) return (AlertDialog) shown.getDialog();
            Thread.sleep(20);
        }
        throw new AssertionError("no " + tag);
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Place Bet, which takes the player's tap, then the confirmation's Confirm. */
    private static void placeBet(JalvedorActivity slip) throws InterruptedException {
        assertTrue("Place Bet is enabled", slip.findViewById(R.id.place_bet_btn).isEnabled());
        // tap() waits out the throttle, so this tap is not dropped.
        tap(slip, R.id.place_bet_btn);
        // Pressing Confirm is what sends the bet; the idle after it lets the slip handle the
        // click.
        dialog(slip, "ConfirmFragment").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<ROrderEntity> unsettledOrders() throws Exception {
        // Reads the first 20 orders straight from the bet API; the tests take get(0) as the newest
        // one.
        return ApiClient.getBetApi().getOrders(20, "0", null, null, null, null).execute().body().data.entityList;
    }

    @Test
    public void theSlipOpensWithItsSelection() {
        pick("sr:match:1001", "1", "2.00");
        JalvedorActivity slip = open();

        assertEquals("1", ((TextView) slip.findViewById(R.id.selection_count)).getText().toString());
        assertEquals(1, ((RecyclerView) slip.findViewById(R.id.selection_list)).getAdapter().getItemCount());
        // its set-up ran through: with a selection, the load-code page is not shown
        assertEquals(View.GONE, slip.findViewById(R.id.load_code_container).getVisibility());

        // a stake typed into the footer: the slip works out its total stake and its potential win (stake x odds)
        typeStake(slip, "100");
        // One selection at 2.00 with a stake of 100 gives a potential win of 200.
        assertTrue(footer(slip), footer(slip).contains("200"));
    }

    @Test
    public void theMultipleTabPaysTheStakeTimesTheProductOfTheOddsAndIsPlaced() throws Exception {
        pick("sr:match:1001", "1", "1.85");
        pick("sr:match:1002", "1", "1.50");
        JalvedorActivity slip = open();
        BigDecimal before = StandInSession.balance();

        // The multiple tab is chosen before the stake is typed.
        tap(slip, R.id.multiple_tab);
        typeStake(slip, "100");

        assertTrue(slip.findViewById(R.id.multiple_tab).isSelected());
        // 100 x 1.85 x 1.50
        assertTrue(footer(slip), footer(slip).contains("277.5"));

        placeBet(slip);
        assertTrue(message(dialog(slip, "TAG_BET_SUCCESS")).length() > 0);
        // The balance falls by exactly the stake. compareTo ignores scale, so 900 and 900.00 count
        // as equal.
        assertEquals(0, before.subtract(new BigDecimal("100")).compareTo(StandInSession.balance()));
    }

    @Test
    public void aLoneDecimalPointOnTheMultipleTabIsNoStakeYet() {
        pick("sr:match:1001", "1", "1.85");
        pick("sr:match:1002", "1", "1.50");
        JalvedorActivity slip = open();
        tap(slip, R.id.multiple_tab);
        typeStake(slip, ".");
        // A lone decimal point in the field counts as a zero stake.
        assertEquals(BigDecimal.ZERO, ((StakeInputPanel) slip.findViewById(R.id.footer)).getTotalStake(2, 0));
    }

    @Test
    public void anAcceptedBetLowersTheWalletAndShowsTheBetPlacedPage() throws Exception {
        pick("sr:match:1001", "1", "1.85");
        JalvedorActivity slip = open();
        BigDecimal before = StandInSession.balance();
        // Records the newest order before placing, or null if there is none, so the placed bet can
        // be told apart from older ones.
        String newest = unsettledOrders().isEmpty() ? null : unsettledOrders().get(0).orderId;

        typeStake(slip, "100");
        placeBet(slip);

        assertTrue(message(dialog(slip, "TAG_BET_SUCCESS")).length() > 0);
        assertEquals(0, before.subtract(new BigDecimal("100")).compareTo(StandInSession.balance()));
        ROrderEntity placed = unsettledOrders().get(0);
        assertNotEquals(newest, placed.orderId);
        // A stake of 100 is stored as 1,000,000, that is 10,000 stored units per unit typed.
        assertEquals(1_000_000L, placed.totalStake);
        // the slip is emptied once the bet is placed
        assertTrue(JalvedorHelper.getSelections().isEmpty());
    }

    @Test
    public void theBetPlacedPageShownWhenTheScreenTurnsStillShowsTheBetAndItsOkClosesTheSlip() throws Exception {
        pick("sr:match:1001", "1", "1.85");
        JalvedorActivity slip = open();
        typeStake(slip, "100");
        placeBet(slip);
        dialog(slip, "TAG_BET_SUCCESS");

        // recreate() rebuilds the activity as a configuration change would. The bet-placed dialog
        // is then found again by its tag on the new instance, and its OK finishes the slip.
        controller.recreate();
        slip = controller.get();
        AlertDialog placed = dialog(slip, "TAG_BET_SUCCESS");
        assertTrue(placed.findViewById(android.R.id.message) != null && message(placed).length() > 0);
        placed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(slip.isFinishing());
    }

    @Test
    public void aSuspendedSelectionIsNoSelectionOfTheFlexiBet() {
        pick("sr:match:1001", "1", "1.85");
        pick("sr:match:1002", "1", "1.50");
        pick("sr:match:1003", "1", "2.10");
        // the third match's outcome is suspended: its row shows unchecked, and the multiple leaves it out
        JalvedorHelper.getSelections().get(2).outcome.isActive = 0;
        open();

        // Of the three selections, only the two active ones go into the flexible bet's cache.
        assertEquals(2, DalraRixCache.get().size());
    }

    @Test
    public void aRefusedBetShowsTheServersMessage() throws Exception {
        // the slip still holds odds the market has left (the stand-in's are 1.85)
        pick("sr:match:1001", "1", "2.00");
        JalvedorActivity slip = open();
        BigDecimal before = StandInSession.balance();

        typeStake(slip, "100");
        placeBet(slip);

        assertEquals("Odds changed", message(dialog(slip, "FailedFragment")));
        // A refused bet leaves the balance as it was.
        assertEquals(0, before.compareTo(StandInSession.balance()));
    }

    @Test
    public void aStakeOverTheBalanceIsToldWhatIsMissingThenANewStakeIsBet() throws Exception {
        pick("sr:match:1001", "1", "1.85");
        JalvedorActivity slip = open();
        BigDecimal before = StandInSession.balance();

        // The balance plus 10, rounded up to a whole number, is always more than the wallet holds:
        // a balance of 987.40 gives 998.
        typeStake(slip, before.add(BigDecimal.TEN).setScale(0, RoundingMode.UP).toPlainString());
        tap(slip, R.id.place_bet_btn);
        // the wallet does not pay for it: the player is told what is missing, and no confirmation opens
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing() && message(prompt).length() > 0);
        assertNull(slip.getSupportFragmentManager().findFragmentByTag("ConfirmFragment"));
        GameTestSupportKt.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));

        // After the prompt is dismissed, the same slip accepts a smaller stake, which goes through
        // and costs 50.
        typeStake(slip, "50");
        tapPlaceBetAndConfirm(slip);
        assertTrue(message(dialog(slip, "TAG_BET_SUCCESS")).length() > 0);
        assertEquals(0, before.subtract(new BigDecimal("50")).compareTo(StandInSession.balance()));
    }

    /**
     * Like placeBet, but it taps Confirm through the test support's tap and does not idle
     * afterwards.
     */
    private static void tapPlaceBetAndConfirm(JalvedorActivity slip) throws InterruptedException {
        tap(slip, R.id.place_bet_btn);
        GameTestSupportKt.tap(dialog(slip, "ConfirmFragment").getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void loadCodeOpensTheLoadCodePage() {
        pick("sr:match:1001", "1", "1.85");
        JalvedorActivity slip = open();

        tap(slip, R.id.load_code_button);
        assertEquals(LoadCodeActivity.class.getName(), shadowOf(slip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusalThatCameWhileTheSlipWasAwayShowsOnReturn() throws Exception {
        pick("sr:match:1001", "1", "2.00");
        JalvedorActivity slip = open();
        typeStake(slip, "100");
        tap(slip, R.id.place_bet_btn);

        // the player confirms and leaves the slip before the server's answer comes
        dialog(slip, "ConfirmFragment").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pausing right after Confirm sends the slip to the background while the bet request is
        // still out.
        controller.pause();
        // ViewModelProvider on the same activity returns the slip's own view model, so this
        // watches the very result the slip acts on.
        LiveData<?> answer = new ViewModelProvider(slip).get(JalveDorViewModel.class).getPlaceBetResult();
        long end = System.currentTimeMillis() + 15_000;
        while (answer.getValue() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // The answer has arrived, but no failure dialog is shown while the slip is paused.
        assertNull(slip.getSupportFragmentManager().findFragmentByTag("FailedFragment"));

        // On resume, the held answer is shown as the failure dialog.
        controller.resume();
        assertEquals("Odds changed", message(dialog(slip, "FailedFragment")));
    }

    @Test
    public void removeAllEmptiesTheSlipOnceConfirmed() throws Exception {
        pick("sr:match:1001", "1", "1.85");
        pick("sr:match:1002", "1", "1.50");
        JalvedorActivity slip = open();

        tap(slip, R.id.remove_all_button);
        // The selections are removed only after the dialog's positive button, and the empty slip
        // then finishes.
        dialog(slip, "removeAllSelectionsConfirmDialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(JalvedorHelper.getSelections().isEmpty());
        assertTrue(slip.isFinishing());
    }

    @Test
    public void aSystemStakeShowsItsTotalAndWinAndIsPlaced() throws Exception {
        pick("sr:match:1001", "1", "1.85");
        pick("sr:match:1002", "1", "1.50");
        pick("sr:match:1003", "1", "2.10");
        JalvedorActivity slip = open();
        BigDecimal before = StandInSession.balance();

        tap(slip, R.id.system_tab);

        assertTrue(slip.findViewById(R.id.system_tab).isSelected());
        // the three selections' rows, then the system's row of the combination sizes chosen (all three by default)
        RecyclerView list = slip.findViewById(R.id.selection_list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        // Three selection rows plus one row for the system.
        assertEquals(4, rows.getItemCount());
        // The fourth row is created and bound by hand, so its text can be read without the list
        // laying it out.
        RecyclerView.ViewHolder systemRow = rows.createViewHolder(list, rows.getItemViewType(3));
        rows.bindViewHolder(systemRow, 3);
        assertEquals("3/3", ((TextView) systemRow.itemView.findViewById(R.id.rowText)).getText().toString());

        // the stake of each combination: 3/3 is one combination, 100 in all, which pays 100 x 1.85 x 1.50 x 2.10
        typeStake(slip, "100");
        // The footer shows the total stake and then the potential win, each in brackets as
        // footer() writes them.
        assertTrue(footer(slip), footer(slip).contains("[100.00][582.75]"));

        placeBet(slip);
        assertTrue(message(dialog(slip, "TAG_BET_SUCCESS")).length() > 0);
        assertEquals(0, before.subtract(new BigDecimal("100")).compareTo(StandInSession.balance()));
        // As with the single bet, a total stake of 100 is stored as 1,000,000.
        assertEquals(1_000_000L, unsettledOrders().get(0).totalStake);
    }
}
