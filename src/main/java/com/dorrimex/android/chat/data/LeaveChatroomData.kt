/*
 * Gson-serialized payload naming the chat room to leave.
 */
package com.dorrimex.android.chat.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeaveChatroomData(
    @SerializedName("chatRoomId")
    val chatRoomId: String
)
