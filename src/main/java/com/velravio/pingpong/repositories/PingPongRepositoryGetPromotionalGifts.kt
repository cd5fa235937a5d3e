/*
 * Suspending wrapper that fetches promotional gifts from the ping-pong API and returns its
 * HTTPResponse as received.
 */
package com.velravio.pingpong.repositories

import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse

suspend fun getPromotionalGifts(): HTTPResponse<PromotionGiftsResponse> =
            ApiFactory.pingPongInterface.getPromotionalGifts()
