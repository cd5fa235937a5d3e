/*
 * Wraps an upstream flow of bank trade responses so that collecting it yields one Resource.Success
 * per upstream value. Upstream exceptions leave collect unchanged rather than becoming
 * Resource.Error.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class BankTradeResultFlow(
    private val upstream: Flow<BaseResponse<BankTradeData>>
) : Flow<Resource<BaseResponse<BankTradeData>>> {
    override suspend fun collect(collector: FlowCollector<Resource<BaseResponse<BankTradeData>>>) {
        upstream.collect(BankTradeResultCollector(collector))
    }
}
