package com.velravio.commons.tournament.model

/**
 * What the join confirmation sheet shows of one tournament, as text: its title, prize pool (with
 * its currency, and alone as onlyAmount), participants and time to its start, the prize tiers as
 * (ranks, prize) pairs, and the values its rules' text fills in. showJoinButtons shows the snooze
 * and join row.
 */
data class TournamentJoinConfirmationData(
    val title: String? = null,
    val amount: String? = null,
    val showJoinButtons: Boolean = false,
    val totalParticipants: String? = null,
    val minBetAmount: String? = null,
    val startsIn: String? = null,
    val prizeListMap: List<Pair<String, String>>? = null,
    val currency: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val minimumCashoutCoefficient: String? = null,
    val onlyAmount: String? = null,
    val firstPrize: String? = null,
)
