package stake;

import android.text.TextUtils;
import java.math.BigDecimal;

/**
 * The one stake of the bet slip's multiple (the slices call it MultipleStake, MultipleStakes, MultiStakeStore and
 * MultipleBetCache).
 */
public final class MultipleStake {

    private static String stake = "";

    private MultipleStake() {
    }

    public static void setStake(String text) {
        stake = text == null ? "" : text;
    }

    /** The stake; zero without one. */
    public static BigDecimal getStake() {
        if (TextUtils.isEmpty(stake)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(stake);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The stake, as the footer shows it. */
    public static StakeInfo getFooterInfo() {
        return new StakeInfo(0, stake);
    }

    public static void clear() {
        stake = "";
    }
}
