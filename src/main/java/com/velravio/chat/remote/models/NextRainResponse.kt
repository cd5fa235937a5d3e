package com.velravio.chat.remote.models

/** The next rain of a game: when it starts and what it drops. */
data class NextRainResponse(
    val id: Long? = null,
    val startTime: String? = null,
    val currency: String? = null,
    val totalFreeBetValue: String? = null,
)
