package com.velravio.ralmevan.model.response

/** The game's chat room: its id and the id of its bot user. */
data class ChatRoomResponse(val chatRoomId: String?, val botUserId: String?)
