/*
 * Adapts a flow of HTTP responses into a flow of promotion gift payloads through
 * BetPromotionMapCollector.
 */
package com.velravio.pelritix

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.common.ui.model.PromotionGiftsResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BetPromotionFlow(
    private val upstream: Flow<HTTPResponse<PromotionGiftsResponse>>
) : Flow<PromotionGiftsResponse> {
    override suspend fun collect(collector: FlowCollector<PromotionGiftsResponse>) {
        // Each collect call starts a fresh upstream collection, and no state is shared between
        // collections.
        upstream.collect(BetPromotionMapCollector(collector))
    }
}
