package com.velravio.pingpong.remote.models

/** The current round. */
data class RoundResponse(
    val roundId: Long? = null,
    val status: String? = null,
    val hashedServerSeed: String? = null,
    val startTime: Long? = null,
)
