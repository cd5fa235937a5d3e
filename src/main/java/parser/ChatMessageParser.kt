package parser

import com.dorrimex.android.chat.data.ChatMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException

object ChatMessageParser {
    private val gson = Gson()

    /** The message a command carries, or null when its JSON is no message. */
    fun parse(json: String?): ChatMessage? = try {
        gson.fromJson(json, ChatMessage::class.java)?.takeIf { it.chatRoomId != null }
    } catch (e: JsonParseException) {
        null
    }
}
