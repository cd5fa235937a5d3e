package com.velravio.pelritix

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.pelritix.model.WDBetResponseModel
import com.velravio.pelritix.ui.WDUserAmount

/**
 * Bet response together with the user's updated amount and promotion gifts.
 */
internal data class BetUpdateData(
    val bet: WDBetResponseModel,
    val userInfo: WDUserAmount,
    val gift: PromotionGiftsResponse
)
