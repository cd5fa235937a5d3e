package com.velravio.sportyherov2.remote.models

/** A rain message of the campaign socket. */
data class RainTopicResponse(
    val rainId: String? = null,
    val status: String? = null,
    val amount: Double? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
)
