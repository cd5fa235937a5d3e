/*
 * Adapts a collector of Resource-wrapped currency-refresh responses so it can receive raw
 * responses, wrapping each one in Resource.Success before passing it downstream.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.RefreshCurrencyData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

public class RefreshCurrencyCollector(
    private val downstream: FlowCollector<Resource<BaseResponse<RefreshCurrencyData>>>,
) : FlowCollector<BaseResponse<RefreshCurrencyData>> {
  public override suspend fun emit(value: BaseResponse<RefreshCurrencyData>) {
    // Suspends until downstream accepts the value, so order and backpressure are preserved.
    downstream.emit(Resource.Success(value))
  }
}
