package com.velravio.talrivik.domain.data

import com.velravio.common.framework.StableBigDecimal
import kotlinx.collections.immutable.ImmutableList

/** The stake limits of the bet config: the least, the most, the step, the default and the presets. */
data class SBBetAmountData(
    val maxAmount: StableBigDecimal,
    val minAmount: StableBigDecimal,
    val stepAmount: StableBigDecimal,
    val defaultAmount: StableBigDecimal,
    val preDefined: ImmutableList<StableBigDecimal>,
)
