package com.velravio.crashInitiated.remote.models

/** A chat room of the game's region. */
data class ChatRoomResponse(
    val roomId: String? = null,
    val botId: String? = null,
    val region: String? = null,
)
