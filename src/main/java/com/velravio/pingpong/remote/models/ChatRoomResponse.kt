package com.velravio.pingpong.remote.models

import com.google.gson.annotations.SerializedName

/** The game's chat room. */
data class ChatRoomResponse(
    @SerializedName("roomId") val chatRoomId: String? = null,
    @SerializedName("botId") val botUserId: String? = null,
)
