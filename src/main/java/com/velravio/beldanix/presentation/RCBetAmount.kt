/*
 * Represents a bet as either a gift with its amount or a plain amount.
 */
package com.velravio.beldanix.presentation

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.model.GiftItem

sealed interface RCBetAmount {

    val amount: StableBigDecimal

    data class GiftAmount(val gift:GiftItem,override val amount: StableBigDecimal):RCBetAmount
    /**
     * The amount defaults to zero.
     */
    data class BetAmount(override val amount: StableBigDecimal = StableBigDecimal.ZERO):RCBetAmount
}
