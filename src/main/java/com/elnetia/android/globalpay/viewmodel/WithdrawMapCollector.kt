/*
 * Adapts a collector of Resource-wrapped bank trade responses so it accepts raw values, passing
 * each one on as Resource.Success.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class WithdrawMapCollector<T>(
    private val downstream: FlowCollector<Resource<BaseResponse<BankTradeResponse>>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The generic argument is erased, so at runtime only the BaseResponse class is checked. A
        // value of any other class fails here with ClassCastException.
        val response = value as BaseResponse<BankTradeResponse>
        downstream.emit(Resource.Success(response))
    }
}
