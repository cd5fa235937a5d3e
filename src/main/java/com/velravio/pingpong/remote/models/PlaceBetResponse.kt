package com.velravio.pingpong.remote.models

/** A taken bet. */
data class PlaceBetResponse(
    val betId: Long? = null,
    val roundId: Long? = null,
    val stake: Double? = null,
    val balance: Double? = null,
)
