/*
 * Casts each received value to a first deposit response and forwards it downstream wrapped in
 * Resource.Success, giving exactly one emission per value received.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.FirstDepositData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class FirstDepositResultCollector<T>(
    private val collector: FlowCollector<Resource<BaseResponse<FirstDepositData>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the BaseResponse class survives erasure for this check, so a value of another class
        // throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val data = value as BaseResponse<FirstDepositData>
        collector.emit(Resource.Success(data))
    }
}
