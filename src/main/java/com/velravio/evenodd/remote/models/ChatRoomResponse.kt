package com.velravio.evenodd.remote.models

/** A game's chat room: its id and the id of its bot user. */
data class ChatRoomResponse(val chatRoomId: String?, val botUserId: String?)
