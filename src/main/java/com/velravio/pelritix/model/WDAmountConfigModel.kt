package com.velravio.pelritix.model

/** The stake limits, the preset stakes and the auto-spin count limits. */
data class WDAmountConfigModel(
    val minAmount: Double = 0.0,
    val maxAmount: Double = 0.0,
    val defaultAmount: Double = 0.0,
    val presetAmounts: List<Double> = emptyList(),
    val autoSpin: AutoSpin = AutoSpin(),
) {
    data class AutoSpin(val minSpin: Int = 1, val maxSpin: Int = 100, val defaultSpin: Int = 10)
}
