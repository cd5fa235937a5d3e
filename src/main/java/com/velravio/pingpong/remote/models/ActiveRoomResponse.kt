package com.velravio.pingpong.remote.models

/** The chat room of the player's running game. */
data class ActiveRoomResponse(
    val roomId: String? = null,
    val botId: String? = null,
    val isChatEnable: Boolean = false,
)
