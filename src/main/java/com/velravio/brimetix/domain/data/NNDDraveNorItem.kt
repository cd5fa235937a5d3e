/*
 * The domain form of one history bet, with both picks as NNDUserPick, a nullable gift amount and
 * the time as epoch milliseconds.
 */
package com.velravio.brimetix.domain.data

/** One bet of the history; [createdAt] in epoch milliseconds. */
data class NNDDraveNorItem(
    val id: Int,
    val userId: String,
    val stakeAmount: Double,
    val giftAmount: Double?,
    val payoutAmount: Double,
    val actualDebitedAmount: Double,
    val actualCreditedAmount: Double,
    val userPick: NNDUserPick,
    val houseDraw: NNDUserPick,
    val ticketId: String,
    val currency: String,
    val createdAt: Long,
) {
    /**
     * Any positive payout is a win, so a zero payout reads as a loss.
     */
    val isWin: Boolean = payoutAmount > 0.0
}
