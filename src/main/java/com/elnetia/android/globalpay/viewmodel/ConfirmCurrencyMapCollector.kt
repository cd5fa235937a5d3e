/*
 * Adapts a collector of Resource values so it can receive raw responses, wrapping each incoming
 * response in Resource.Success.
 */
package com.elnetia.android.globalpay.viewmodel

import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class ConfirmCurrencyMapCollector(
    private val collector: FlowCollector<Resource<BaseResponse<JsonObject>>>,
) : FlowCollector<BaseResponse<JsonObject>> {
    override suspend fun emit(
        value: BaseResponse<JsonObject>,
    ) {
        // The whole response is wrapped, not only its data field.
        collector.emit(
            Resource.Success(value),
        )
    }
}
