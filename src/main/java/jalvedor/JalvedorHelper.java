package jalvedor;

import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import xl.DorroTia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import androidx.appcompat.app.AlertDialog;
import com.elnetia.plugin.elmelio.data.MarketProduct;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvato.app.android.R;
import com.elnetia.plugin.elmelio.jalvedor.widget.StakeLimits;
import di.AppRouter;
import stake.WinCalculator;
import v60.GalvoVioType;
import v60.GiftUtils;

/**
 * The bet slip's selection store: the selections the player has picked, one per event, and whether the slip is in
 * simulated (virtual) mode. The slices of the bet slip call it JalvedorHelper, BetHelper, Betslip, SelectionStore,
 * Jalvedor and JalvedorSelections.
 */
public final class JalvedorHelper {

    private static final List<DorroTia> selections = new ArrayList<>();
    private static boolean simulateMode;
    private static boolean myGamesEnabled;
    /** The multi maker that made the slip's selections (DEFAULT: the player picked them). */
    private static GalvoVioType galvoVioType = GalvoVioType.DEFAULT;
    /** The slip lists its selections to choose from (the my-games list leaves it). */
    private static boolean selectionMode = true;
    /** A selection that conflicts with others waits for the player's choice. */
    private static boolean conflictPending;
    private static final StakeLimits STAKE_LIMITS = new StakeLimits();
    private static final String PREFS = "elnetia_bet_slip";
    private static final String KEY_SELECTIONS = "selections";
    private static final List<Listener> listeners = new ArrayList<>();

    private JalvedorHelper() {
    }

    /** Told when the selections change or one of them is removed (the bet slip screen is one). */
    public interface Listener {
        void onSelectionsChanged(List<DorroTia> selections);

        void onSelectionRemoved(DorroTia selection);
    }

    public static List<DorroTia> getSelections() {
        return Collections.unmodifiableList(new ArrayList<>(selections));
    }

    /** Every selection kept (the slip keeps one list for both modes). */
    public static List<DorroTia> getAllSelections() {
        return getSelections();
    }

    public static boolean hasSelections() {
        return !selections.isEmpty();
    }

    /**
     * Adds the outcome, or puts it in the place of the event's earlier selection. False when the outcome is already
     * in the slip.
     */
    public static boolean addSelection(Event event, Market market, Outcome outcome, boolean replace) {
        DorroTia selection = new DorroTia(event, market, outcome);
        for (int i = 0; i < selections.size(); i++) {
            DorroTia old = selections.get(i);
            if (old.getId().equals(selection.getId())) return false;
            if (old.event.eventId.equals(event.eventId)) {
                if (!replace) return false;
                selections.set(i, selection);
                return true;
            }
        }
        selections.add(selection);
        return true;
    }

    /** Puts the updated event, market and outcome (new odds or status) in the place of the selection with its id. */
    public static void updateSelection(Event event, Market market, Outcome outcome, boolean keep) {
        DorroTia selection = new DorroTia(event, market, outcome);
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i).getId().equals(selection.getId())) {
                selections.set(i, selection);
                return;
            }
        }
        if (keep) selections.add(selection);
    }

    public static void remove(DorroTia selection) {
        selections.remove(selection);
    }

    public static void clear() {
        selections.clear();
    }

    /** An outcome is available (0) while it and its market are active; else 3. */
    public static int getOutcomeStatus(Event event, Market market, Outcome outcome) {
        return event.status == 3 || market.status != 0 || outcome.isActive != 1 ? 3 : 0;
    }

    /** A selection that can still be bet on: its market and outcome are open. */
    public static boolean isSelectable(DorroTia selection) {
        return getOutcomeStatus(selection.event, selection.market, selection.outcome) == 0;
    }

    /** A selection whose market or outcome is no longer open. */
    public static boolean hasSuspendedSelections() {
        for (DorroTia selection : selections) {
            if (getOutcomeStatus(selection.event, selection.market, selection.outcome) != 0) return true;
        }
        return false;
    }

    public static boolean isSimulateMode() {
        return simulateMode;
    }

    public static void setSimulateMode(boolean simulate) {
        simulateMode = simulate;
    }

    public static boolean isMyGamesEnabled() {
        return myGamesEnabled;
    }

    public static void setMyGamesEnabled(boolean enabled) {
        myGamesEnabled = enabled;
    }

    public static void addListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners the slip's selections as they now stand. */
    public static void notifyModeChanged() {
        List<DorroTia> current = getSelections();
        for (Listener listener : new ArrayList<>(listeners)) listener.onSelectionsChanged(current);
    }

    /** Keeps the slip's selections (they outlive the screen) and tells the listeners. */
    public static void commit() {
        SharedPreferences prefs = AppRouter.getContext().getSharedPreferences(PREFS, 0);
        prefs.edit().putString(KEY_SELECTIONS, new Gson().toJson(selections)).apply();
        notifyModeChanged();
    }

    /** Takes back the selections last kept, when the slip holds none. */
    public static void load() {
        if (!selections.isEmpty()) return;
        String json = AppRouter.getContext().getSharedPreferences(PREFS, 0).getString(KEY_SELECTIONS, null);
        if (json == null) return;
        List<DorroTia> kept = new Gson().fromJson(json, new TypeToken<List<DorroTia>>() {}.getType());
        if (kept != null) selections.addAll(kept);
    }

    /** A selection whose odds or event changed since the player last accepted the changes. */
    public static boolean needsChangeAcceptance() {
        for (DorroTia selection : selections) {
            if (selection.event.changeFlag || selection.outcome.oddsChangesFlag != 0) return true;
        }
        return false;
    }

    /** The player accepts the changed odds and events. */
    public static void acceptChanges() {
        for (DorroTia selection : selections) {
            selection.event.changeFlag = false;
            selection.outcome.oddsChangesFlag = 0;
        }
    }

    /** A selection of a pre-match market: those the simulated matches replay. */
    public static boolean hasSimulateMarket() {
        for (DorroTia selection : selections) {
            if (selection.market.product == MarketProduct.PREMATCH.getValue()) return true;
        }
        return false;
    }

    /** Simulated mode is on while the slip holds nothing a simulated match can replay: it should be left. */
    public static boolean shouldPromptSim() {
        return simulateMode && !selections.isEmpty() && !hasSimulateMarket();
    }

    /** The chosen gift pays the stake. */
    public static boolean isStakeCovered() {
        return GiftUtils.isGiftEnabled() && GiftUtils.getSelectedGift() != null;
    }

    /** The potential win is above the payout ceiling of the mode. */
    public static boolean exceedsMaxPayout() {
        return WinCalculator.getPotentialWin().compareTo(STAKE_LIMITS.getMaxPayout(simulateMode)) > 0;
    }

    /** A bet can be placed: the slip holds selections, none suspended, and no conflict waits. */
    public static boolean isBetAllowed() {
        return !selections.isEmpty() && !hasSuspendedSelections() && !conflictPending;
    }

    public static void setConflictPending(boolean pending) {
        conflictPending = pending;
    }

    public static boolean isConflictPending() {
        return conflictPending;
    }

    public static void setSelectionMode(boolean on) {
        selectionMode = on;
    }

    public static boolean isSelectionMode() {
        return selectionMode;
    }

    public static GalvoVioType getGalvoVioType() {
        return galvoVioType;
    }

    public static void setGalvoVioType(GalvoVioType type) {
        galvoVioType = type;
    }

    /** Where the slip's banner leads: the multi maker when it made the selections, else the sports home. */
    public static String getRoute() {
        return galvoVioType == GalvoVioType.DEFAULT ? "sports" : "galvovio";
    }

    /** The slip is full (or the selection could not be taken back): tells the player, with the slip's limit. */
    public static void showSelectionLimit(Activity activity, boolean removeOthers) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.component_jalvedor__selection_limit, MAX_SELECTIONS))
                .setPositiveButton(R.string.common_functions__ok, null)
                .show();
    }

    /** The most selections the slip takes. */
    public static final int MAX_SELECTIONS = 50;

    /** The slip holds as many selections as it takes. */
    public static boolean isFull() {
        return selections.size() >= MAX_SELECTIONS;
    }

    /** Asks the player to accept the changed odds: accept, or keep the slip as it is. */
    public static AlertDialog createChangesDialog(Activity activity, DialogInterface.OnClickListener onAccept,
                                                  DialogInterface.OnClickListener onCancel) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.component_jalvedor__odds_changed)
                .setPositiveButton(R.string.component_jalvedor__accept_changes, onAccept)
                .setNegativeButton(R.string.component_jalvedor__refresh, onCancel)
                .create();
    }
}
