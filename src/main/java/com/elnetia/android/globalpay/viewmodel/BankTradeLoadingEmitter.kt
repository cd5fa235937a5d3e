/*
 * Emits Resource.Loading into a collector of bank trade response resources, suspending until the
 * downstream collector accepts it.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal suspend fun FlowCollector<Resource<BaseResponse<BankTradeData>>>.emitLoading() {
    emit(Resource.Loading)
}
