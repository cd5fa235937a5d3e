package com.velravio.ralmevan.model.response

/**
 * A placed bet's round: the two wheels' draws, the result (the colour both wheels match, "no match", or a free spin
 * when both stop on the wild), the stakes and what was paid, and each pick with whether it won ("WIN").
 */
data class MatchPlaceBetResponse(
    val id: Long,
    val ticketId: Long?,
    val stakeAmount: Double?,
    val giftAmount: Double?,
    val actualDebitedAmount: Double?,
    val payoutAmount: Double?,
    val actualCreditedAmount: Double?,
    val isFreeSpin: Boolean?,
    val wheel1Draw: DraveNorItem.Draw?,
    val wheel2Draw: DraveNorItem.Draw?,
    val result: Result?,
    val individualBetDetailsList: List<IndividualBetDetail>?,
) {
    /** The result's colour, payout and the place of its pick on the board. */
    data class Result(val colour: String?, val payout: String?, val orderedPosition: Int?)

    /** A pick of the bet, its stake and whether it won. */
    data class IndividualBetDetail(val dorriNia: DraveNorItem.DorriNia, val stakeAmount: Double?, val winStatus: String?)
}
