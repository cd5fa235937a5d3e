package com.velravio.pingpong.remote.models

/** The game's chat room. */
data class ChatRoomResponse(
    val chatRoomId: String? = null,
    val botUserId: String? = null,
)
