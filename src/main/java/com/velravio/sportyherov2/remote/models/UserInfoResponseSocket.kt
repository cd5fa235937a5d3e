package com.velravio.sportyherov2.remote.models

/** The user_info message of the game socket: a bet taken, cashed out or refused. */
data class UserInfoResponseSocket(
    val messageType: String? = null,
    val betId: Long? = null,
    val roundId: Long? = null,
    val betIndex: Int? = null,
    val stake: Double? = null,
    val giftAmount: Double? = null,
    val payout: Double? = null,
    val multiplier: String? = null,
    val balance: Double? = null,
    val message: String? = null,
    val bizCode: Int? = null,
)
