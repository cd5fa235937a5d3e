/*
 * Bundles a bet result, the user amount and promotion details into one BetUpdateData, and its
 * suspend three-argument shape matches a kotlinx combine transform.
 */
package com.velravio.pelritix

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.pelritix.model.WDBetResponseModel
import com.velravio.pelritix.ui.WDUserAmount

internal suspend fun combineBetUpdate(
    betResponse: WDBetResponseModel,
    userAmount: WDUserAmount,
    promoDetails: PromotionGiftsResponse
): BetUpdateData = BetUpdateData(betResponse, userAmount, promoDetails)
