/*
 * Turns a caught Throwable into one Resource.Error sent to the given collector, so the failure
 * arrives downstream as a value.
 */
package com.elnetia.android.globalpay.viewmodel

import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class UpdateWalletCatchHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<BaseResponse<JsonObject>>>,
        cause: Throwable,
    ) {
        // The cause is passed on unchanged.
        collector.emit(Resource.Error(cause))
    }
}
