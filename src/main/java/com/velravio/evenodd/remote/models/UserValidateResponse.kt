package com.velravio.evenodd.remote.models

/** even-odd/v1/user/validate: may the signed-in user play (else why not), and who the user is. */
data class UserValidateResponse(
    val isAllowedToPlay: Boolean?,
    val insufficientBalanceMessage: String?,
    val userBalance: Double?,
    val currency: String?,
    val nickName: String?,
    val avatarUrl: String?,
    val userId: String?,
)
