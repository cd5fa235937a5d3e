package com.velravio.brimetix.data.dto

/** The game's stake limits, default stake and chips, and what a winning pick pays per stake. */
data class NNDDetailDTO(
    val minStake: Double = 0.0,
    val maxStake: Double = 0.0,
    val defaultStake: Double = 0.0,
    val chips: List<Double> = emptyList(),
    val payout: Double = 0.0,
)
