/*
 * Hands the gift response to giftData through its suspending emit.
 */
package com.velravio.pelritix

import com.velravio.common.ui.model.PromotionGiftsResponse

internal suspend fun WDViewModel.fetchGift(response: PromotionGiftsResponse) {
        giftData.emit(response)
    }
