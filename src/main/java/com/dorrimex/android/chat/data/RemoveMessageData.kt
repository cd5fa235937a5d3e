/*
 * Gson payload identifying one message, by room and message number, to remove.
 */
package com.dorrimex.android.chat.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveMessageData(
    @SerializedName("chatRoomId")
    val chatRoomId: String,
    @SerializedName("messageNo")
    val messageNo: Int,
)
