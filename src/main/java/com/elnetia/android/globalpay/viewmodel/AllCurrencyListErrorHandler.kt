/*
 * Turns a failure from a currency-list flow into a Resource.Error that carries the throwable and
 * emits it to the given collector.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.account.international.data.model.Currency
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal class AllCurrencyListErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<List<Currency>>>,
        throwable: Throwable,
    ) {
        collector.emit(Resource.Error(throwable))
    }
}
