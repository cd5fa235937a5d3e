/*
 * Adapts a flow of raw responses into a flow of Resource values by routing every upstream item
 * through DeleteWalletAddressMapCollector, which wraps each one as Resource.Success.
 */
package com.elnetia.android.globalpay.viewmodel

import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class DeleteWalletAddressFlow(
    private val upstream: Flow<BaseResponse<JsonObject>>,
) : Flow<Resource<BaseResponse<JsonObject>>> {
    override suspend fun collect(
        collector: FlowCollector<Resource<BaseResponse<JsonObject>>>,
    ) {
        // Each collect call collects upstream again, and any upstream exception propagates out of
        // this call unhandled.
        upstream.collect(
            DeleteWalletAddressMapCollector(
                collector = collector,
            ),
        )
    }
}
