/*
 * Emits Resource.Loading to the currency-refresh collector. This state carries no response or
 * cause, unlike Success and Error.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.RefreshCurrencyData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

private suspend fun refreshCurrencyLoading(collector:
    FlowCollector<Resource<BaseResponse<RefreshCurrencyData>>>): Unit {
  collector.emit(Resource.Loading)
}
