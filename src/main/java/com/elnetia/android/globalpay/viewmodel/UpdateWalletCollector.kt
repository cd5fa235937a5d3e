/*
 * Adapts a collector of Resource-wrapped wallet-update responses, whose body is an untyped Gson
 * JsonObject, by wrapping each raw response in Resource.Success.
 */
package com.elnetia.android.globalpay.viewmodel

import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

public class UpdateWalletCollector(
    private val downstream: FlowCollector<Resource<BaseResponse<JsonObject>>>,
) : FlowCollector<BaseResponse<JsonObject>> {
  public override suspend fun emit(value: BaseResponse<JsonObject>) {
    downstream.emit(Resource.Success(value))
  }
}
