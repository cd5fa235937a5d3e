package com.velravio.chat.remote.models

/** How many gifts of one rain the user has claimed, and how many they may. */
data class RainClaimInfoResponse(
    val claimCount: Int? = null,
    val claimCountLimit: Int? = null,
)
