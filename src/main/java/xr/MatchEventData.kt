package xr

/** A match's odds as the event list shows them: its tournament and its outcomes by id, in their order. */
class MatchEventData(@JvmField val tournamentId: String, @JvmField val outcomes: Map<String, OutcomeData>)
