/*
 * Adapts a flow of currency-list responses into a flow of Resource lists, sending every upstream
 * item through CurrencyListMapCollector, which unwraps each one to its data.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.account.international.data.model.Currency
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class CurrencyListFlow(
    private val upstream: Flow<BaseResponse<List<Currency>>>,
) : Flow<Resource<List<Currency>>> {
    override suspend fun collect(
        collector: FlowCollector<Resource<List<Currency>>>,
    ) {
        // Each collect call collects upstream again, and upstream exceptions propagate out of this
        // call with no Error emitted.
        upstream.collect(
            CurrencyListMapCollector(
                collector = collector,
            ),
        )
    }
}
