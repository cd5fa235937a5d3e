package com.velravio.beldanix.data.dto

/** One bet: the call, the stake, the wallet currency, and the gift that pays it, if any. */
@Suppress("PropertyName")
data class RCBetRequestDTO(
    val pick: String,
    val stake_main: Double,
    val stake: Double,
    val currency: String,
    val promotional_gift_id: String? = null,
    val promo_stake: Double? = null,
)
