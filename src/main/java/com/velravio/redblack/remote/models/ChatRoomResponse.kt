/*
 * A chat room's id and its bot user's id, either possibly null.
 */
package com.velravio.redblack.remote.models

data class ChatRoomResponse(val chatRoomId: String?, val botUserId: String?)
