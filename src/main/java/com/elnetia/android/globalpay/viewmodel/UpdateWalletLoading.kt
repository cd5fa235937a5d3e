/*
 * Emits Resource.Loading to the wallet-update collector. This state carries neither a JsonObject
 * response nor a cause.
 */
package com.elnetia.android.globalpay.viewmodel

import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

private suspend fun updateWalletLoading(collector: FlowCollector<Resource<BaseResponse<JsonObject>>>):
    Unit {
  collector.emit(Resource.Loading)
}
