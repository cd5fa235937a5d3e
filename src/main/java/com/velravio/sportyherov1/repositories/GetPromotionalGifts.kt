package com.velravio.sportyherov1.repositories

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse

/**
 * Get promotional gifts
 */
suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse> =
    ApiFactory.lorriTecInterface.getPromotionalGifts()
