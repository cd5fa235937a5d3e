/*
 * Forwards one promotion payload per upstream response, in the same order, between
 * BetPromotionFlow and its collector.
 */
package com.velravio.pelritix

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.common.ui.model.PromotionGiftsResponse

import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts [PromotionGiftsResponse] from the HTTPResponse.
 */
class BetPromotionMapCollector(
    private val downstream: FlowCollector<PromotionGiftsResponse>
) : FlowCollector<HTTPResponse<PromotionGiftsResponse>> {
    override suspend fun emit(value: HTTPResponse<PromotionGiftsResponse>) {
        // An exception thrown by handleSuccessData propagates out of emit and ends the upstream
        // collection.
        downstream.emit(value.handleSuccessData())
    }
}
