package com.velravio.talrivik.domain.data

import com.velravio.common.framework.StableBigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A settled bet as the game shows it: its id, whether a gift paid it, the drawn numbers in rows,
 * the price of the extra balls (zero when none is offered), the currency and whether it won.
 */
data class SBBetResult(
    val id: Int = 0,
    val isGift: Boolean = false,
    val numbers: ImmutableList<ImmutableList<Int>> = persistentListOf(),
    val extraBallPrice: StableBigDecimal = StableBigDecimal.ZERO,
    val currency: String = "",
    val isWin: Boolean = false,
)
