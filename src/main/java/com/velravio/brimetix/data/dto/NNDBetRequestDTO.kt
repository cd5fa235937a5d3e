package com.velravio.brimetix.data.dto

/** One bet: the side picked ([gameName]), the stake, the wallet currency and the gift that pays it, if any. */
data class NNDBetRequestDTO(
    val gameName: String,
    val stakeAmount: Double,
    val bet: Double,
    val currencyId: String,
    val giftId: String? = null,
    val spentGiftBonus: Double? = null,
)
