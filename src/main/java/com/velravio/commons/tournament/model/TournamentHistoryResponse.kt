package com.velravio.commons.tournament.model

/** One of a player's past results in a game's tournament. */
data class TournamentHistoryResponse(
    val tournamentId: Long? = null,
    val name: String? = null,
    val rank: Int? = null,
    val prize: Double? = null,
    val endTime: Long? = null,
)
