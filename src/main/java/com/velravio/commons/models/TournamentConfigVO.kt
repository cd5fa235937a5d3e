package com.velravio.commons.models

/**
 * One tournament of a game as the campaign socket's tournament_info topic sends it: its id and
 * name, status ("upcoming", "running", "stopped"), start and end (epoch ms), the prize pool and
 * its tiers, and the rules a cash-out must meet to count for it (the bet's minimum amount and the
 * minimum cash-out coefficient).
 */
data class TournamentConfigVO(
    val id: Long? = null,
    val name: String? = null,
    val status: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val currency: String? = null,
    val totalPrize: Double? = null,
    val prizeInfo: List<PrizeInfo>? = null,
    val minBetAmount: Double? = null,
    val minimumCashoutCoefficient: Double? = null,
    val totalParticipants: Int? = null,
)
