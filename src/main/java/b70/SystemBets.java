package b70;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import betslipcore.JalvedorManager;
import w60.SystemStake;

/**
 * The bet slip's system bets: the combination sizes the player bets on (by default the largest, all the checked
 * selections together) over JalvedorManager's checked selections, each combination at the system stake typed on the
 * system tab (the footer's stake while the system tab is open).
 */
public final class SystemBets {

    private static final List<Integer> chosen = new ArrayList<>();
    /** The stake of each combination. */
    private static String stake = "";

    private SystemBets() {
    }

    public static void setStake(String text) {
        stake = text == null ? "" : text;
    }

    /** Each combination's stake; zero without one. */
    public static BigDecimal getStake() {
        return TextUtils.isEmpty(stake) ? BigDecimal.ZERO : new BigDecimal(stake);
    }

    /** Brings the sizes in step with the checked selections: sizes no longer possible are dropped. */
    public static void reset() {
        JalvedorManager manager = JalvedorManager.getInstance();
        manager.prepareCombinations();
        chosen.retainAll(manager.getCombinations());
        if (chosen.isEmpty()) chosen.addAll(defaultOptions());
    }

    /** The largest size: every checked selection in one combination. */
    public static List<Integer> defaultOptions() {
        List<Integer> sizes = JalvedorManager.getInstance().getCombinations();
        List<Integer> options = new ArrayList<>();
        if (!sizes.isEmpty()) options.add(sizes.get(sizes.size() - 1));
        return options;
    }

    /**
     * The system bets chosen: with staked only, those with a stake above zero; with all sizes, every possible size
     * instead of the chosen ones.
     */
    public static List<SystemStake> getSystemBets(boolean allSizes, boolean stakedOnly) {
        int n = JalvedorManager.getInstance().getSelectedCount();
        BigDecimal stake = getStake();
        List<SystemStake> bets = new ArrayList<>();
        for (int size : allSizes ? JalvedorManager.getInstance().getCombinations() : chosen) {
            if (stakedOnly && stake.signum() <= 0) continue;
            bets.add(new SystemStake(size, stake, combinations(n, size)));
        }
        return bets;
    }

    /** The stake of every chosen system bet's combinations. */
    public static BigDecimal getTotalStake() {
        BigDecimal total = BigDecimal.ZERO;
        for (SystemStake bet : getSystemBets(false, true)) total = total.add(bet.getTotalStake());
        return total;
    }

    public static void clear() {
        chosen.clear();
        stake = "";
    }

    /** n choose k. */
    static long combinations(int n, int k) {
        long c = 1;
        for (int i = 1; i <= k; i++) c = c * (n - k + i) / i;
        return c;
    }
}
