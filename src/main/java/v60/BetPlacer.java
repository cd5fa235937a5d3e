package v60;

import di.AppRouter;

/**
 * The bet slip's placing session as the analytics see it: opened, the bet type and mode the player chose, cancelled;
 * the bet type decides whether a gift applies (not to simulated bets).
 */
public final class BetPlacer {

    private String betType = "single";
    private boolean simulated;

    private void log(String action) {
        AppRouter.analytics().logEvent("bet_slip_place", action + ":" + betType + (simulated ? ":sim" : ""));
    }

    public void open() {
        log("open");
    }

    public void reset() {
        betType = "single";
        simulated = false;
    }

    public void onSingleSelected() {
        betType = "single";
        log("type");
    }

    public void onMultipleSelected() {
        betType = "multiple";
        log("type");
    }

    public void onSystemSelected() {
        betType = "system";
        log("type");
    }

    public void onSimModeOn() {
        simulated = true;
        log("mode");
    }

    public void onSimModeOff() {
        simulated = false;
        log("mode");
    }

    public void onCancelled() {
        log("cancel");
    }

    /** A gift applies to the bet: not to simulated bets. */
    boolean takesGift() {
        return !simulated;
    }
}
