package com.velravio.goldmine.data.dto

/** The stake limits of each cave, in cave order, and the auto-spin count limits. */
data class TGBetAmountConfigDTO(
    val betAmount: List<BetAmount> = emptyList(),
    val autoSpin: AutoSpin = AutoSpin(),
) {
    data class BetAmount(
        val minAmount: Double = 0.0,
        val maxAmount: Double = 0.0,
        val defaultAmount: Double = 0.0,
        val stepAmount: Double = 0.0,
    )

    data class AutoSpin(
        val maxSpin: Int = 0,
        val minSpin: Int = 0,
        val stepSpin: Int = 0,
        val defaultSpin: Int = 0,
    )
}
