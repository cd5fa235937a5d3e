package com.velravio.brimetix.domain.data

/**
 * A settled bet: the side picked, the side the house drew ([result]), the amounts the wallet moved by,
 * and [roundPayout], a fraction in 0..1 that places the pointer inside the drawn side.
 */
data class NNDBetData(
    val userPick: NNDUserPick = NNDUserPick.Day,
    val result: NNDUserPick = NNDUserPick.Day,
    val currency: String = "",
    val payoutAmount: Double = 0.0,
    val stakeAmount: Double = 0.0,
    val actualDebitedAmt: Double = 0.0,
    val actualCreditedAmt: Double = 0.0,
    val roundPayout: Float = 0f,
    val giftAmount: Double = 0.0,
) {
    /** A bet that pays anything is a win. */
    val isWin: Boolean = payoutAmount > 0.0
}
