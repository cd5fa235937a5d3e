package com.velravio.sportyherov2.remote.models

/** The multiplier topic's message: the round's state and its current multiplier. */
data class MultiplierResponse(
    val messageType: String? = null,
    val roundId: Long? = null,
    val currentMultiplier: String? = null,
    val multiplier: String? = null,
    val countdown: Long? = null,
)
