/*
 * Emits Resource.Loading into a collector of first deposit response resources, suspending until
 * the downstream collector accepts it.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.FirstDepositData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal suspend fun FlowCollector<Resource<BaseResponse<FirstDepositData>>>.emitLoading() {
    emit(Resource.Loading)
}
