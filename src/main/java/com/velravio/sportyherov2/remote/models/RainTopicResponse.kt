package com.velravio.sportyherov2.remote.models

/**
 * A rain message of the campaign socket: [messageType] upcoming/active, the rain's [status], when
 * it starts and ends (as dates, in text), its gifts (count, value each, value in all) and how many were
 * claimed.
 */
data class RainTopicResponse(
    val id: Long = 0,
    val messageType: String? = null,
    val status: String? = null,
    val currency: String? = null,
    val startTime: String? = null,
    val freeBetCount: Int? = null,
    val claimCount: Int? = null,
    val freeBetValue: Double? = null,
    val totalFreeBetValue: Double? = null,
    val endTime: String? = null,
)
