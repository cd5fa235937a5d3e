/*
 * Emits a single Resource.Loading, with no list attached, to the given collector.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.account.international.data.model.Currency
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class CurrencyListLoadingEmitter {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<List<Currency>>>,
    ) {
        collector.emit(Resource.Loading)
    }
}
