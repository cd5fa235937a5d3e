package com.velravio.talrivik.data.dto

/** A card's stake limits, step, default and preset stakes. */
data class SBBetAmountDTO(
    val maxAmount: Double = 0.0,
    val minAmount: Double = 0.0,
    val stepAmount: Double = 0.0,
    val defaultAmount: Double = 0.0,
    val preDefined: List<Double> = emptyList(),
)
