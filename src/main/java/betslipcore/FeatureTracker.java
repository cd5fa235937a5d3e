package betslipcore;

import di.AppRouter;

/** The bet slip's feature taps for the analytics (multi maker, draw save, the options, one up, two up). */
public final class FeatureTracker {

    private void track(String feature) {
        AppRouter.analytics().logEvent("bet_slip_feature", feature);
    }

    public void trackGalvoVio() {
        track("galvovio");
    }

    public void trackDrawSave() {
        track("draw_save");
    }

    public void trackPrimaryOption() {
        track("primary_option");
    }

    public void trackSecondaryOption() {
        track("secondary_option");
    }

    public void trackOneUp() {
        track("one_up");
    }

    public void trackTwoUp() {
        track("two_up");
    }
}
