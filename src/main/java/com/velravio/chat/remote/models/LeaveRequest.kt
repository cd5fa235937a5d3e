/*
 * The room to leave and the leaving user, both required.
 */
package com.velravio.chat.remote.models

data class LeaveRequest(
    val chatRoom: String,
    val userId: String,
)
