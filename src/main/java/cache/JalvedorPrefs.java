package cache;

import android.content.SharedPreferences;

import di.AppRouter;

/**
 * The bet slip's stored settings: whether the footer's figures and the multiple's bonus are worked out again when the
 * slip opens (on unless turned off).
 */
public final class JalvedorPrefs {

    private static final String PREFS = "elnetia_bet_slip";

    private JalvedorPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppRouter.getContext().getSharedPreferences(PREFS, 0);
    }

    public static boolean shouldRecalculateFooter() {
        return prefs().getBoolean("recalculate_footer", true);
    }

    public static boolean shouldRecalculateBonus() {
        return prefs().getBoolean("recalculate_bonus", true);
    }
}
