package com.velravio.commons.chat.remote.models

/** One message of a chat room, as history and the room's topic carry it. */
data class ChatListResponse(
    val messageNumber: Long? = null,
    val chatRoom: String? = null,
    val userId: String? = null,
    val nickname: String? = null,
    val message: String? = null,
    val messageType: String? = null,
    val json: JSON? = null,
) {
    /** The body of a JSON message (a shared cash-out card). */
    data class JSON(val rocketType: String? = null)
}
