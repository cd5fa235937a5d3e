package com.velravio.sportyherov2.remote.models

/** The game's chat room. */
data class ChatRoomResponse(
    val chatRoomId: String? = null,
    val botUserId: String? = null,
)
