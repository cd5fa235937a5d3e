/*
 * Bet amount as a BigDecimal, either plain or tied to a chosen gift.
 */
package com.velravio.brimetix.presentation

import com.velravio.common.ui.model.GiftItem
import java.math.BigDecimal

sealed interface NNDBetAmount {
    val amount: BigDecimal

    /**
     * A plain amount defaults to zero.
     */
    data class BetAmount(
        override val amount: BigDecimal = BigDecimal.ZERO
    ) : NNDBetAmount

    /**
     * The gift travels with its amount, and the amount has no default.
     */
    data class GiftAmount(
        val gift: GiftItem,
        override val amount: BigDecimal
    ) : NNDBetAmount
}
