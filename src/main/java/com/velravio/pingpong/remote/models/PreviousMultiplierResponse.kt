package com.velravio.pingpong.remote.models

/** The multipliers of the last rounds, newest first, and how many the row shows. */
data class PreviousMultiplierResponse(
    val coefficients: List<Coefficients> = emptyList(),
    val limit: Int = 0,
)
