package com.velravio.pingpong.remote.models

/** A cash-out of a bet at the current multiplier. */
data class CashoutRequest(
    val betId: Long?,
    val roundId: Long?,
    val multiplier: String?,
    val autoCashout: Boolean,
    val requestTime: String,
    val tournamentIds: List<String>? = null,
)
