package com.velravio.talrivik.domain.data

import com.velravio.common.framework.StableBigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The extra balls of a bet: the bet's id, what they cost, the numbers drawn, and whether they paid. */
data class SBExtraBall(
    val betId: Int = 0,
    val amount: StableBigDecimal = StableBigDecimal.ZERO,
    val balls: ImmutableList<Int> = persistentListOf(),
    val isWin: Boolean = false,
)
