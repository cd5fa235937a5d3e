package dk

/** A line of the favourites summary. */
enum class SummaryField { SPORTS, LEAGUES, TEAMS, MARKETS, ODDS_RANGE, DEFAULT_STAKE }
