package com.velravio.pingpong.remote.models

/** Whether the signed-in player may play. */
data class UserValidateResponse(
    val isAllowedToPlay: Boolean? = null,
    val insufficientBalanceMessage: String? = null,
    val balance: Double? = null,
    val nickname: String? = null,
    val userId: String? = null,
)
