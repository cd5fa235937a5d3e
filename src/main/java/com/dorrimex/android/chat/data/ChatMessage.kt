package com.dorrimex.android.chat.data

import androidx.annotation.Keep

/** One message of an event's chat room; messageNo counts up from 1 in its room. */
@Keep
data class ChatMessage(
    val chatRoomId: String,
    val messageNo: Int,
    val status: Int,
    val postUserId: String?,
    val nickname: String?,
    val text: String?,
)

/** Whether a message is shown; only SHOW messages enter the list. */
enum class ChatMessageStatus(val type: Int) {
    SHOW(1),
    DELETED(2),
}

enum class MsgType(val type: String) {
    TEXT("TEXT"),
}

/** The server's answer to a chat command: the kind of message it carries and the message as JSON. */
@Keep
data class DefaultCommand(
    val msgType: String?,
    val jsonBody: String?,
)

/** An event's chat room and the number of its newest message. */
@Keep
data class ChatRoomInfo(
    val chatRoomId: String,
    val lastMessageNo: Int,
)
