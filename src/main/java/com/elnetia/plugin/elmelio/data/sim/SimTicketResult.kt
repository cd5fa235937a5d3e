package com.elnetia.plugin.elmelio.data.sim

/** A simulated round's result for one ticket: its total return and the score of each event. */
data class SimTicketResult(
    val ticketId: String? = null,
    val totalReturn: Long = 0,
    val scores: List<SimScoreData>? = null,
)

data class SimScoreData(val eventId: String? = null, val homeScore: Int = 0, val awayScore: Int = 0)
