/*
 * Emits a single Resource.Error holding the given cause into a collector of first deposit response
 * resources, suspending until it is accepted.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.FirstDepositData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal suspend fun FlowCollector<Resource<BaseResponse<FirstDepositData>>>.emitError(cause: Throwable) {
    emit(Resource.Error(cause))
}
