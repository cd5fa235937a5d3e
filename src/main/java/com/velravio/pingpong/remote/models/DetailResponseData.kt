package com.velravio.pingpong.remote.models

/** The game's configuration: stake limits and defaults. */
data class DetailResponseData(
    val minStake: Double? = null,
    val maxStake: Double? = null,
    val defaultStake: Double? = null,
    val maxPayout: Double? = null,
    val minAutoCashout: Double? = null,
    val maxAutoCashout: Double? = null,
    val currency: String? = null,
    val chips: List<Double>? = null,
)
