/*
 * Converts a flow of raw currency-refresh responses into Resource.Success values. Each call to
 * collect subscribes to upstream once and forwards items in their original order through
 * RefreshCurrencyCollector.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.RefreshCurrencyData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

public class RefreshCurrencyFlow(
    private val upstream: Flow<BaseResponse<RefreshCurrencyData>>,
) : Flow<Resource<BaseResponse<RefreshCurrencyData>>> {
  public override suspend fun collect(collector: FlowCollector<Resource<BaseResponse<RefreshCurrencyData>>>) {
    // Upstream exceptions are not caught here, so they propagate to the caller of collect.
    upstream.collect(RefreshCurrencyCollector(collector))
  }
}
