package jalvedor;

import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import xl.DorroTia;

/**
 * The bet slip's selection store: the selections the player has picked, one per event, and whether the slip is in
 * simulated (virtual) mode. The slices of the bet slip call it JalvedorHelper, BetHelper, Betslip, SelectionStore,
 * Jalvedor and JalvedorSelections.
 */
public final class JalvedorHelper {

    private static final List<DorroTia> selections = new ArrayList<>();
    private static boolean simulateMode;
    private static boolean myGamesEnabled;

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
}
