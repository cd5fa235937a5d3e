/*
 * Converts a flow of raw wallet-update responses into Resource.Success values. Each collect call
 * subscribes to upstream once and forwards items in order through UpdateWalletCollector.
 */
package com.elnetia.android.globalpay.viewmodel

import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

public class UpdateWalletFlow(
    private val upstream: Flow<BaseResponse<JsonObject>>,
) : Flow<Resource<BaseResponse<JsonObject>>> {
  public override suspend fun collect(collector: FlowCollector<Resource<BaseResponse<JsonObject>>>) {
    // Upstream exceptions propagate to the caller of collect.
    upstream.collect(UpdateWalletCollector(collector))
  }
}
