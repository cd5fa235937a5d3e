package com.velravio.goldmine.data.dto

/**
 * The caves: for each, its multipliers and the weight of each (the first weight is the empty
 * dig's), and the pay table's version, which a bet names.
 */
data class TGPayTableDTO(
    val selections: Selections = Selections(),
    val multipliers: List<List<Double>> = emptyList(),
    val probabilities: List<List<Double>> = emptyList(),
    val lastModifiedTimestamp: Long = 0,
) {
    data class Selections(val caves: Int = 0)
}
