package com.velravio.pelritix.model

/**
 * The wheels the game offers: for each risk level and segment count, the multiplier of each
 * segment in wheel order; [colors] holds one colour per distinct multiplier, lowest first, and
 * [timestamp] the pay table's version, which a bet names.
 */
data class WDPayTableModel(
    val wheels: List<Wheel> = emptyList(),
    val colors: List<String> = emptyList(),
    val timestamp: Long = 0,
) {
    data class Wheel(val risk: String = "", val multipliers: List<Double> = emptyList())
}
