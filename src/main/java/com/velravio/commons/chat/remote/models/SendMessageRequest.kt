package com.velravio.commons.chat.remote.models

/** A message for a chat room; messageType is one of ChatConstant's MSG_TYPE_* values. */
data class SendMessageRequest(
    val chatRoom: String,
    val message: String,
    val messageType: String,
)
