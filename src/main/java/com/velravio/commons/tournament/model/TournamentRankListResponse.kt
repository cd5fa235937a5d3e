/*
 * Holds a tournament id and its ranked entries (rank, nickname, score); every field is nullable
 * and defaults to null.
 */
package com.velravio.commons.tournament.model

/** A tournament's ranking. */
data class TournamentRankListResponse(
    val tournamentId: Long? = null,
    val ranks: List<Rank>? = null,
) {
    data class Rank(
        val rank: Int? = null,
        val nickname: String? = null,
        val score: Double? = null,
    )
}
