/*
 * Chat room and bot user ids, either of which may be missing.
 */
package com.velravio.rush.model.response

data class ChatRoomResponse(val chatRoomId: String?, val botUserId: String?)
