/*
 * Casts each received value to a deposit history status response and forwards it downstream
 * wrapped in Resource.Success, so there is exactly one emission per value.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.DepositHistoryStatusData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class DepositHistoryStatusResultCollector<T>(
    private val collector: FlowCollector<Resource<BaseResponse<DepositHistoryStatusData>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Erasure leaves only the BaseResponse class checked here, so a value of another class
        // throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val data = value as BaseResponse<DepositHistoryStatusData>
        collector.emit(Resource.Success(data))
    }
}
