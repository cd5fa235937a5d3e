package com.velravio.talrivik.presentation

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.model.GiftItem

/** The stake of each card: a plain amount, or a gift that pays it. */
sealed interface SBBetAmount {
    val amount: StableBigDecimal

    data class Amount(override val amount: StableBigDecimal) : SBBetAmount
    data class Gift(val gift: GiftItem, override val amount: StableBigDecimal) : SBBetAmount
}
