/*
 * Casts each received value to a bank trade response and forwards it downstream wrapped in
 * Resource.Success, so every upstream value yields exactly one emission.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class BankTradeResultCollector<T>(
    private val collector: FlowCollector<Resource<BaseResponse<BankTradeData>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Because of type erasure, only the BaseResponse class is checked at runtime, and any
        // other value throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val data = value as BaseResponse<BankTradeData>
        collector.emit(Resource.Success(data))
    }
}
