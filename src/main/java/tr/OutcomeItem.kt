package tr

/** What an outcome button of the instant-virtual event list stands for: the match, its tournament and the outcome. */
data class OutcomeItem(val matchId: String, val tournamentId: String, val outcomeId: String)
