package com.elnetia.plugin.elmelio.chat

import com.elnetia.android.tiersystem.TierLevel

/**
 * An event's chat room as joining it gives it back: what the join was for, the room ([quoted]: its id and the number of
 * its newest message, where its message list starts) and its online and bet counts (null: the back end sent none, the
 * chat bar keeps the counts it opened with).
 */
data class ChatRoom(
    val action: ChatAction,
    val quoted: QuotedMessage,
    val onlineCount: String? = null,
    val betCount: String? = null,
) {
    /** Why the room is joined: to open it, or again before a message is sent (after a sign-in). */
    enum class ChatAction { OPEN_CHAT_ROOM, SEND_MESSAGE }
}

/** The room messages are read from and sent to: its id, and the number of the message its list starts from. */
data class QuotedMessage(val id: String, val serviceId: Int)

/** A message to send to the room [quoted]: its text and who sends it (nickname, picture, tier level). */
data class SendMessageRequest(
    val quoted: String,
    val content: String,
    val nickname: String,
    val avatar: String,
    val tierLevel: String,
)

/** What the input asks of the screen before a message can be sent. */
sealed class InputEvent {
    object RequireAccount : InputEvent()
    object RequireNickname : InputEvent()
}

/** The send button's state: idle (the input cleared: at start, after a sent message or a send that could not go; or after a failed send) or sending. */
sealed class SendState {
    sealed class Idle : SendState() {
        /** The input is emptied. */
        object Cleared : Idle()

        /** The message did not go. */
        class Error(val error: Throwable) : Idle()
    }

    object Loading : SendState()
}

/**
 * One message of the room's list (newest first). [id] is its number in the room; [hasMore] marks the list's end: the room
 * holds no older message than this one (the screen then shows the list-end footer, else it offers to load older ones).
 */
data class ChatMessageItem(
    val id: Int,
    val nickname: String,
    val text: String,
    val postUserId: String?,
    val hasMore: Boolean,
)

/** The player's chat profile: picture, and the progress of the event's gift grab. */
data class ChatProfile(val avatar: String?, val jalnoRex: Progress) {
    /** A percentage, 0 to 100. */
    data class Progress(val value: Int)
}

/** The signed-in player's chat identity, from the account's details. */
data class ChatAccountInfo(val nickname: String?, val tierLevel: TierLevel?)

/**
 * What last happened to the message list: [isNewData] whether it brings new messages (the list then goes to the newest),
 * [isVisible] whether that waits for the player being at the newest already (a new data source; a message of their own
 * always brings the list down).
 */
enum class ChatStateType(private val newData: Boolean, private val visible: Boolean) {
    DEFAULT(false, false),
    LORE_MORE(false, false),
    NEW_DATA_SOURCE(true, true),
    POST_NEW_MESSAGE(true, false);

    fun isNewData() = newData

    fun isVisible() = visible
}
