/*
 * Wraps an upstream flow of first deposit responses so that collecting it yields one
 * Resource.Success per upstream value, in order. Upstream exceptions propagate out of collect
 * unchanged rather than as Resource.Error.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.FirstDepositData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class FirstDepositResultFlow(
    private val upstream: Flow<BaseResponse<FirstDepositData>>
) : Flow<Resource<BaseResponse<FirstDepositData>>> {
    override suspend fun collect(collector: FlowCollector<Resource<BaseResponse<FirstDepositData>>>) {
        upstream.collect(FirstDepositResultCollector(collector))
    }
}
