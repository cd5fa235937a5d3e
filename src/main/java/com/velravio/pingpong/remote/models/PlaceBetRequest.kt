package com.velravio.pingpong.remote.models

/** A bet: the stake on the next round, with an optional auto cash-out multiplier. */
data class PlaceBetRequest(
    val stake: Double? = null,
    val autoCashout: String? = null,
    val betIndex: Int? = null,
    val requestId: Long? = null,
    val giftId: String? = null,
    val betType: String? = null,
    val tournamentIds: List<String>? = null,
)
