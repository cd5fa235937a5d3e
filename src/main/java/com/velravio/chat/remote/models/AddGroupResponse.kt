/*
 * The joined room and its last message number, both nullable.
 */
package com.velravio.chat.remote.models

data class AddGroupResponse(
    val chatRoom: String? = null,
    val lastMessageNumber: Long? = null,
)
