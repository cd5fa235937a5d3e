/*
 * Turns a thrown reconfirm-status failure into a value by wrapping the cause in Resource.Error and
 * emitting it to the collector.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.CryptoReconfirmStatus
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

private suspend fun reconfirmStatusErrorHandler(
  collector: FlowCollector<Resource<BaseResponse<CryptoReconfirmStatus>>>,
  cause: Throwable
): Unit {
  collector.emit(Resource.Error(cause))
}
