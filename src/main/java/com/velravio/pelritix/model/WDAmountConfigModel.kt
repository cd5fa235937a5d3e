package com.velravio.pelritix.model

/** The stake limits and the preset stakes. */
data class WDAmountConfigModel(
    val minAmount: Double = 0.0,
    val maxAmount: Double = 0.0,
    val defaultAmount: Double = 0.0,
    val presetAmounts: List<Double> = emptyList(),
)
