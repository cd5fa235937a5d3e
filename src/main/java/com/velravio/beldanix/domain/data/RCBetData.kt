package com.velravio.beldanix.domain.data

import com.velravio.common.framework.StableBigDecimal

/**
 * A settled bet: the card called, the card the house drew, the amounts the wallet moved by; [key] (in
 * 0..1) places the pointer inside the drawn card's band and [level] picks the result's skin.
 */
data class RCBetData(
    val userPick: RCUserPick = RCUserPick.RED,
    val houseDraw: RCUserPick = RCUserPick.RED,
    val currency: String = "",
    val payoutAmount: StableBigDecimal = StableBigDecimal.ZERO,
    val stakeAmount: StableBigDecimal = StableBigDecimal.ZERO,
    val actualDebitedAmt: StableBigDecimal = StableBigDecimal.ZERO,
    val actualCreditedAmt: StableBigDecimal = StableBigDecimal.ZERO,
    val giftAmount: StableBigDecimal = StableBigDecimal.ZERO,
    val key: Float = 0f,
    val level: Int = 0,
) {
    /** The card drawn. */
    val result: RCUserPick get() = houseDraw

    /** A bet that pays anything is a win. */
    val isWin: Boolean = payoutAmount > StableBigDecimal.ZERO
}
