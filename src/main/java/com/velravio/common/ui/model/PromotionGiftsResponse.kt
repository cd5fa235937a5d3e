package com.velravio.common.ui.model

/**
 * The user's promotional gifts, as the games' gift endpoints answer them.
 */
data class PromotionGiftsResponse(
    val entityList: List<GiftItem>? = null,
    val oneTapId: String? = null,
)
