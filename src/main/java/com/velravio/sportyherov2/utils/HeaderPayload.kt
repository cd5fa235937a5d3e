package com.velravio.sportyherov2.utils

/** The CONNECTED frame's body on a game socket: whether the player may play, and why not. */
data class HeaderPayload(
    val isAllowedToPlay: Boolean? = null,
    val insufficientBalanceMessage: String? = null,
)
