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
    val metadata: GiftMetadata? = null,
)

/** What the back office tells about a gift (its campaign's name for it). */
data class GiftMetadata(
    val displayName: String? = null,
)
