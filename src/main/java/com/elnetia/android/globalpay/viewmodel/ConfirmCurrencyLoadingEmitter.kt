/*
 * Emits a single Resource.Loading, with no payload, to the given collector and then returns.
 */
package com.elnetia.android.globalpay.viewmodel

import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class ConfirmCurrencyLoadingEmitter {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<BaseResponse<JsonObject>>>,
    ) {
        collector.emit(Resource.Loading)
    }
}
