package com.velravio.sportyherov2.utils

/** An ERROR frame's body on a game socket: the back end's code and message. */
data class ErrorPayload(
    val bizCode: Int? = null,
    val message: String? = null,
)
