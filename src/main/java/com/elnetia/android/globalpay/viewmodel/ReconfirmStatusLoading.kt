/*
 * Emits Resource.Loading to the reconfirm-status collector. This state carries no response or
 * cause, unlike the Success and Error wrappers.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.CryptoReconfirmStatus
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

private suspend fun reconfirmStatusLoading(collector:
    FlowCollector<Resource<BaseResponse<CryptoReconfirmStatus>>>): Unit {
  collector.emit(Resource.Loading)
}
