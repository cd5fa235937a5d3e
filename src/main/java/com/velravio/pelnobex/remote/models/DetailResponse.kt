package com.velravio.pelnobex.remote.models

/** A game's stake configuration: default, minimum and maximum stake, and the bet chips offered. */
data class DetailResponse(
    val defaultAmount: Double? = null,
    val minAmount: Double? = null,
    val maxAmount: Double? = null,
    val betChipList: ArrayList<Double>? = null,
)
