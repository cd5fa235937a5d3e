package features;

/** The bet slip's market features a player toggles on a selection (the view model tracks each toggle). */
public enum BetFeature {
    DRAW_SAVE_90, ONE_UP, TWO_UP, EARLY_GOALS, HOME_EARLY_GOALS, AWAY_EARLY_GOALS, FAST_BREAK, FAST_BREAK_1ST_HALF
}
