package com.velravio.soldevo.model.response

/** games-common/v1/chat-room/get: the game's chat room. */
data class ChatRoomResponse(
    val chatRoomId: String?,
    val botUserId: String?,
)
