/*
 * Adapts a flow of HTTP responses into a flow of bet results by wrapping each collector in
 * BetResponseMapCollector.
 */
package com.velravio.pelritix

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.pelritix.model.WDBetResponseModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BetResponseFlow(
    private val upstream: Flow<HTTPResponse<WDBetResponseModel>>
) : Flow<WDBetResponseModel> {
    override suspend fun collect(collector: FlowCollector<WDBetResponseModel>) {
        // A fresh wrapper is made for each collect call.
        upstream.collect(BetResponseMapCollector(collector))
    }
}
