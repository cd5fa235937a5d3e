package com.velravio.rush.model.response

/** The game's configuration as the server sends it; RushRepository fills what is missing. */
data class DetailResponse(
    val defaultAmount: Double?,
    val minAmount: Double?,
    val maxAmount: Double?,
    val maxPayout: Double?,
    val minUserCoefficient: Double?,
    val maxUserCoefficient: Double?,
    val desiredRTP: Double?,
    val defaultUserCoefficient: Double?,
    val zalnoTixChips: ArrayList<Double>?,
)
