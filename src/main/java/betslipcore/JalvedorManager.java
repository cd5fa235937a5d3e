package betslipcore;

import com.elnetia.plugin.elmelio.data.Event;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calc.SingleStakes;
import jalvedor.JalvedorHelper;
import xl.DorroTia;

/**
 * The bet slip's multiple and system legs: of the selections in the slip (JalvedorHelper, one per event), the ones
 * the player keeps checked, and the system bet's combination sizes over them. recalculate brings it in step with
 * the slip.
 */
public final class JalvedorManager {

    private static final JalvedorManager INSTANCE = new JalvedorManager();

    /** A stake of the singles and the potential win it gives. */
    public static final class StakeLimits {
        public final BigDecimal stake;
        public final BigDecimal potentialWin;

        StakeLimits(BigDecimal stake, BigDecimal potentialWin) {
            this.stake = stake;
            this.potentialWin = potentialWin;
        }
    }

    /** The checked selections, by event id, in the slip's order. */
    private final Map<String, DorroTia> selections = new LinkedHashMap<>();
    /** The events the player unchecked. */
    private final Set<String> unchecked = new HashSet<>();
    private final List<Integer> combinations = new ArrayList<>();
    /** The checked selections cannot be combined (set by recalculate, cleared once the player was told). */
    private boolean restricted;

    private JalvedorManager() {
    }

    public static JalvedorManager getInstance() {
        return INSTANCE;
    }

    public void recalculate() {
        selections.clear();
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (!unchecked.contains(selection.event.eventId)) selections.put(selection.event.eventId, selection);
        }
        restricted = hasContingentSelections();
    }

    /** Two selections of the slip are of the same event: outcomes that depend on each other. */
    public boolean hasContingentSelections() {
        Set<String> events = new HashSet<>();
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (!events.add(selection.event.eventId)) return true;
        }
        return false;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void clearRestriction() {
        restricted = false;
    }

    /** More than one checked selection: a multiple of them can be built. */
    public boolean hasMultiSelections() {
        return selections.size() > 1;
    }

    /** The event's checked selection is a banker of the system bet. */
    public boolean isBanker(Event event) {
        DorroTia selection = selections.get(event.eventId);
        return selection != null && selection.banker;
    }

    /** A single is staked: the singles have a highest potential win. */
    public boolean hasMaxWin() {
        return SingleStakes.countStaked() > 0;
    }

    /** The checked selections at minOdds or more, when there are at least minCount of them; else none. */
    public List<DorroTia> pickSelections(int minCount, BigDecimal minOdds) {
        List<DorroTia> picked = new ArrayList<>();
        for (DorroTia selection : selections.values()) {
            if (selection.outcome.getMatchOddsInBigDecimal().compareTo(minOdds) >= 0) picked.add(selection);
        }
        return picked.size() >= minCount ? picked : new ArrayList<>();
    }

    public Map<String, DorroTia> getSelections() {
        return selections;
    }

    public void setSelected(Event event, boolean checked) {
        if (checked) {
            unchecked.remove(event.eventId);
        } else {
            unchecked.add(event.eventId);
        }
        recalculate();
    }

    public int getSelectedCount() {
        return selections.size();
    }

    /** Every selection of the slip, checked or not. */
    public int getTotalCount() {
        return JalvedorHelper.getSelections().size();
    }

    /** The slip's selections that can still be bet on. */
    public int getValidCount() {
        int count = 0;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (JalvedorHelper.getOutcomeStatus(selection.event, selection.market, selection.outcome) == 0) count++;
        }
        return count;
    }

    public boolean isEmptySlip() {
        return getTotalCount() == 0;
    }

    /** At least minSelections checked selections with odds of minOdds or more. */
    public boolean hasBonus(int minSelections, BigDecimal minOdds) {
        int count = 0;
        for (DorroTia selection : selections.values()) {
            if (selection.outcome.getMatchOddsInBigDecimal().compareTo(minOdds) >= 0) count++;
        }
        return count >= minSelections;
    }

    /** The single with the lowest potential win: its stake and win (zero without a staked single). */
    public StakeLimits getSingleLimits() {
        StakeLimits lowest = null;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            BigDecimal stake = SingleStakes.getStake(selection);
            if (!JalvedorHelper.isSelectable(selection) || stake.signum() <= 0) continue;
            BigDecimal win = stake.multiply(selection.outcome.getMatchOddsInBigDecimal());
            if (lowest == null || win.compareTo(lowest.potentialWin) < 0) lowest = new StakeLimits(stake, win);
        }
        return lowest == null ? new StakeLimits(BigDecimal.ZERO, BigDecimal.ZERO) : lowest;
    }

    /** Every staked single winning: the singles' total stake, and their total win plus the bonus. */
    public StakeLimits getLimits(BigDecimal bonus) {
        BigDecimal win = bonus;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (JalvedorHelper.isSelectable(selection)) {
                win = win.add(SingleStakes.getStake(selection).multiply(selection.outcome.getMatchOddsInBigDecimal()));
            }
        }
        return new StakeLimits(SingleStakes.getTotalStake(), win);
    }

    /** The system bet's combination sizes: 2 up to the number of checked selections. */
    public void prepareCombinations() {
        combinations.clear();
        for (int size = 2; size <= selections.size(); size++) combinations.add(size);
    }

    public List<Integer> getCombinations() {
        return combinations;
    }

    /** Forgets the unchecked events and the checked selections. */
    public void clear() {
        unchecked.clear();
        restricted = false;
        selections.clear();
        combinations.clear();
    }

    /** Empties the slip itself. */
    public void clearSelections() {
        JalvedorHelper.clear();
        clear();
    }
}
