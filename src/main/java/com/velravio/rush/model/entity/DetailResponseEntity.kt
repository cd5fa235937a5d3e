package com.velravio.rush.model.entity

/** The game's configuration with every value present. */
data class DetailResponseEntity(
    val defaultAmount: Double,
    val minAmount: Double,
    val maxAmount: Double,
    val maxPayout: Double,
    val minUserCoefficient: Double,
    val maxUserCoefficient: Double,
    val desiredRTP: Double,
    val defaultUserCoefficient: Double,
    val zalnoTixChips: ArrayList<Double>,
)
