/*
 * Adapts a collector of Resource lists so it can receive raw responses, unwrapping each response
 * to its data before emitting Resource.Success.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.account.international.data.model.Currency
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

/**
 * The only state is the downstream collector, and CurrencyListFlow builds a new instance on every
 * collect call.
 */
class CurrencyListMapCollector(
    private val collector: FlowCollector<Resource<List<Currency>>>,
) : FlowCollector<BaseResponse<List<Currency>>> {
    override suspend fun emit(
        value: BaseResponse<List<Currency>>,
    ) {
        // Only the response payload is passed on
        collector.emit(
            Resource.Success(value.data),
        )
    }
}
