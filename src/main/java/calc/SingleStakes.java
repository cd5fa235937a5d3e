package calc;

import android.text.TextUtils;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import jalvedor.JalvedorHelper;
import stake.StakeInfo;
import xl.DorroTia;

/**
 * The stakes of the bet slip's singles: the default stake the player types for all of them, and each selection's own
 * stake (the slices call it SingleStakes, SingleStake, SingleStakeStore, SingleStakeCache and SingleBetCache).
 */
public final class SingleStakes {

    private static final Map<String, BigDecimal> stakes = new HashMap<>();
    private static String defaultStake = "";

    private SingleStakes() {
    }

    public static void setDefaultStake(String stake) {
        defaultStake = stake == null ? "" : stake;
    }

    /** The default stake, as the footer shows it. */
    public static StakeInfo getDefaultStakeInfo() {
        return new StakeInfo(0, defaultStake);
    }

    /** The default stake; zero without one. */
    public static BigDecimal getDefaultStake() {
        return TextUtils.isEmpty(defaultStake) ? BigDecimal.ZERO : new BigDecimal(defaultStake);
    }

    /** Gives every selection of the slip the default stake. */
    public static void applyDefaultStake() {
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            setStake(selection, defaultStake);
        }
    }

    public static void setStake(DorroTia selection, String stake) {
        if (TextUtils.isEmpty(stake)) {
            stakes.remove(selection.getId());
        } else {
            stakes.put(selection.getId(), new BigDecimal(stake));
        }
    }

    /** The selection's stake; zero without one. */
    public static BigDecimal getStake(DorroTia selection) {
        BigDecimal stake = stakes.get(selection.getId());
        return stake == null ? BigDecimal.ZERO : stake;
    }

    /** How many selections of the slip have a stake above zero. */
    public static int countStaked() {
        int count = 0;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (getStake(selection).signum() > 0) count++;
        }
        return count;
    }

    /** The sum of the slip's selections' stakes. */
    public static BigDecimal getTotalStake() {
        BigDecimal total = BigDecimal.ZERO;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            total = total.add(getStake(selection));
        }
        return total;
    }

    public static void remove(DorroTia selection) {
        stakes.remove(selection.getId());
    }

    public static void clear() {
        stakes.clear();
        defaultStake = "";
    }
}
