package com.velravio.pingpong.remote.models

/** Whether the game is open. */
data class GameAvailableResponse(
    val isGameAvailable: Boolean? = null,
    val message: String? = null,
)
