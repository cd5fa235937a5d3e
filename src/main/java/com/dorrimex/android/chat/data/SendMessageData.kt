/*
 * Gson payload carrying message text, target chat room and message type string.
 */
package com.dorrimex.android.chat.data

import com.google.gson.annotations.SerializedName

data class SendMessageData(
    @SerializedName("text")
    val text: String,
    @SerializedName("chatRoomId")
    val chatRoomId: String,
    @SerializedName("msgType")
    val msgType: String,
)
