/*
 * A sent message's reply: business code, message text, message number.
 */
package com.velravio.chat.remote.models

data class SendMessageResponse(
    val bizCode: Int? = null,
    val message: String? = null,
    val messageNumber: Long? = null,
)
