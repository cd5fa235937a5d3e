package com.velravio.common.ui.model

/**
 * One promotional gift (free-bet balance) of the user, as the games' gift endpoints answer it.
 */
data class GiftItem(
    val giftId: String = "",
    val currency: String = "",
    val initBal: Double = 0.0,
    val curBal: Double = 0.0,
    val expireTime: Long = 0,
)
