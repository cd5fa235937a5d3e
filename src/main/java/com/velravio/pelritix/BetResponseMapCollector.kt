/*
 * Forwards one bet result per upstream response, in the same order, to the collector that
 * BetResponseFlow hands over.
 */
package com.velravio.pelritix

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.pelritix.model.WDBetResponseModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts [WDBetResponseModel] from the HTTPResponse.
 */
class BetResponseMapCollector(
    private val downstream: FlowCollector<WDBetResponseModel>
) : FlowCollector<HTTPResponse<WDBetResponseModel>> {
    override suspend fun emit(value: HTTPResponse<WDBetResponseModel>) {
        // Whatever handleSuccessData returns is emitted, and an exception from it ends the
        // upstream collection.
        downstream.emit(value.handleSuccessData())
    }
}
