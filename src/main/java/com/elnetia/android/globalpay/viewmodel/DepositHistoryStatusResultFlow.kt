/*
 * Wraps an upstream flow of deposit history status responses so that collecting it yields one
 * Resource.Success per upstream value, in upstream order. Upstream exceptions propagate out of
 * collect unchanged rather than as Resource.Error.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.DepositHistoryStatusData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class DepositHistoryStatusResultFlow(
    private val upstream: Flow<BaseResponse<DepositHistoryStatusData>>
) : Flow<Resource<BaseResponse<DepositHistoryStatusData>>> {
    override suspend fun collect(collector: FlowCollector<Resource<BaseResponse<DepositHistoryStatusData>>>) {
        upstream.collect(DepositHistoryStatusResultCollector(collector))
    }
}
