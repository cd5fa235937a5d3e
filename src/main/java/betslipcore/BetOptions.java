package betslipcore;

/**
 * The bet slip's stake options: the stake typed but not yet applied, and the primary and secondary options (the
 * slip keeps at most one of the two on).
 */
public final class BetOptions {

    private static String pendingStake;
    private static boolean primaryOptionEnabled;
    private static boolean secondaryOptionEnabled;

    private BetOptions() {
    }

    public static void setPendingStake(String stake) {
        pendingStake = stake;
    }

    public static void setPrimaryOptionEnabled(boolean enabled) {
        primaryOptionEnabled = enabled;
    }

    public static void setSecondaryOptionEnabled(boolean enabled) {
        secondaryOptionEnabled = enabled;
    }
}
