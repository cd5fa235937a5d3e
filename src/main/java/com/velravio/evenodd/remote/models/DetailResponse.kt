package com.velravio.evenodd.remote.models

/** even-odd/v1/game/details: the stake configuration (default, minimum, maximum stake) and the bet chips offered. */
data class DetailResponse(
    var defaultAmount: Double? = null,
    val minAmount: Double? = null,
    val maxAmount: Double? = null,
    val betChipList: ArrayList<Double>? = null,
)
