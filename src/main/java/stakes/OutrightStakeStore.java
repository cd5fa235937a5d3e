package stakes;

import android.text.TextUtils;
import java.math.BigDecimal;

/** The stake the player types for an outright on the bet slip. */
public final class OutrightStakeStore {

    private static String stake = "";

    private OutrightStakeStore() {
    }

    public static void setStake(String text) {
        stake = text == null ? "" : text;
    }

    public static String getStakeText() {
        return stake;
    }

    /** The stake; zero without one. */
    public static BigDecimal getTotalStake() {
        return TextUtils.isEmpty(stake) ? BigDecimal.ZERO : new BigDecimal(stake);
    }
}
