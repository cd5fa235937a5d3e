/*
 * The player's check before play: whether they may play, their balance, currency and profile.
 */
package com.velravio.redblack.remote.models

data class UserValidateResponse(
    val isAllowedToPlay: Boolean,
    val insufficientBalanceMessage: String?,
    val userBalance: Double,
    val currency: String,
    val nickName: String?,
    val avatarUrl: String?,
    val userId: String?,
)
