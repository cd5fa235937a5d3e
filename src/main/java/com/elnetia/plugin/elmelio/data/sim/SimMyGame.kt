/*
 * Holds a simulated game's history as it is loaded: each bet's details name an event and an
 * outcome by id, and each event lists its markets' outcomes with their own hit flag.
 */
package com.elnetia.plugin.elmelio.data.sim

/** A simulated game the player ran: its bets and the events they were on. */
data class SimMyGame(
    val ticketId: String? = null,
    val ticketNumber: String? = null,
    val createTime: Long? = null,
    val bets: List<SimBet>? = null,
    val events: List<SimEvent>? = null,
)

/**
 * A bet whose hit is missing from the data reads as not hit.
 */
data class SimBet(
    val betId: String? = null,
    val hit: Boolean = false,
    val betDetails: List<SimBetDetail>? = null,
)

data class SimBetDetail(val eventId: String? = null, val outcomeId: String? = null)

data class SimEvent(
    val eventId: String? = null,
    val homeTeamName: String? = null,
    val awayTeamName: String? = null,
    val markets: List<SimEventMarket>? = null,
)

data class SimEventMarket(val id: String? = null, val outcomes: List<SimEventOutcome>? = null)

data class SimEventOutcome(val outcomeId: String? = null, val desc: String? = null, val hit: Boolean = false)
