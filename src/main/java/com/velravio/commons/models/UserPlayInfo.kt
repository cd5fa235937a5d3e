package com.velravio.commons.models

/**
 * The player's part in one tournament, sent beside the tournaments on the tournament_info topic:
 * whether the player joined, the points the counted cash-outs gave, the player's rank (null before
 * the first counted cash-out) and the prize that rank wins now.
 */
data class UserPlayInfo(
    val tournamentId: Long? = null,
    val joined: Boolean? = null,
    val points: Double? = null,
    val rank: Int? = null,
    val prize: Double? = null,
)
