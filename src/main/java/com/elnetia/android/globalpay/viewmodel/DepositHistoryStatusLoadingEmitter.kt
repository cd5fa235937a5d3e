/*
 * Emits Resource.Loading into a collector of deposit history status response resources, suspending
 * until the downstream collector accepts it.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.DepositHistoryStatusData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal suspend fun FlowCollector<Resource<BaseResponse<DepositHistoryStatusData>>>.emitLoading() {
    emit(Resource.Loading)
}
