/*
 * Emits a single Resource.Error holding the given cause into a collector of deposit history status
 * response resources, suspending until it is accepted.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.DepositHistoryStatusData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal suspend fun FlowCollector<Resource<BaseResponse<DepositHistoryStatusData>>>.emitError(cause: Throwable) {
    emit(Resource.Error(cause))
}
