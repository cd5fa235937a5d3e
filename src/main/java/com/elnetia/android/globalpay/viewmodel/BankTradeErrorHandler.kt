/*
 * Emits a single Resource.Error carrying the given throwable into a collector of bank trade
 * response resources, suspending until it is accepted.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal suspend fun FlowCollector<Resource<BaseResponse<BankTradeData>>>.emitError(throwable: Throwable) {
    emit(Resource.Error(throwable))
}
