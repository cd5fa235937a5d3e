package com.velravio.goldmine.data.domain

/** One cave's stake limits. */
data class TGBetAmount(
    val minAmount: Double = 0.0,
    val maxAmount: Double = 0.0,
    val defaultAmount: Double = 0.0,
    val stepAmount: Double = 0.0,
)

/** The auto-spin count limits. */
data class TGAutoSpin(
    val maxSpin: Int = 0,
    val minSpin: Int = 0,
    val stepSpin: Int = 0,
    val defaultSpin: Int = 0,
)

/** Each cave's stake limits, in cave order, and the auto-spin limits. */
data class TGBetAmountConfig(
    val betAmount: List<TGBetAmount> = emptyList(),
    val autoSpin: TGAutoSpin = TGAutoSpin(),
)
