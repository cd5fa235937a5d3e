package com.velravio.pingpong.remote.models

/** One past round's multiplier. */
data class Coefficients(
    val id: Long? = null,
    val coefficient: String? = null,
)
