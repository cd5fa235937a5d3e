package com.velravio.beldanix.data.dto

/** The game's stake limits, default stake and chips, and what a right call pays per stake. */
data class RCDetailDTO(
    val minStake: Double = 0.0,
    val maxStake: Double = 0.0,
    val defaultStake: Double = 0.0,
    val chips: List<Double> = emptyList(),
    val payout: Double = 0.0,
)
