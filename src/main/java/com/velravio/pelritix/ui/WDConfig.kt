package com.velravio.pelritix.ui

/**
 * The game's stake limits per risk level and its auto-spin limits.
 */
data class WDConfig(
    val risk: Map<WDRisk, WDRiskConfig> = emptyMap(),
    val autoSpin: WDAutoSpinConfig = WDAutoSpinConfig(),
)

data class WDRiskConfig(
    val minAmount: Double = 0.0,
    val maxAmount: Double = 0.0,
    val defaultAmount: Double = 0.0,
)

data class WDAutoSpinConfig(
    val minSpin: Int = 1,
    val maxSpin: Int = 100,
    val defaultSpin: Int = 10,
)
