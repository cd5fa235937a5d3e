/*
 * Turns a thrown add-wallet failure into a value by wrapping the cause in Resource.Error and
 * emitting it to the given collector.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.AddWalletData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

private suspend fun addWalletErrorHandler(
  collector: FlowCollector<Resource<BaseResponse<AddWalletData>>>,
  cause: Throwable
): Unit {
  collector.emit(Resource.Error(cause))
}
