/*
 * Turns a flow of bank trade responses into a flow of Resource values by collecting the source
 * through WithdrawMapCollector, which wraps each response as Success. The source runs only when
 * this flow is collected.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class WithdrawCollectFlow(
    private val source: Flow<BaseResponse<BankTradeResponse>>,
) : Flow<Resource<BaseResponse<BankTradeResponse>>> {
    /**
     * Each call starts a new collection of source, and any exception from the source propagates to
     * the caller.
     */
    override suspend fun collect(collector: FlowCollector<Resource<BaseResponse<BankTradeResponse>>>) {
        source.collect(WithdrawMapCollector<BaseResponse<BankTradeResponse>>(collector))
    }
}
