/*
 * Unwraps each Results<SBExtraBall>: Success emits its data, while Failure and Loading emit null,
 * so downstream gets one value for each upstream value.
 */
package com.velravio.talrivik.presentation

import com.velravio.common.business.repositories.Results
import com.velravio.talrivik.domain.data.SBExtraBall
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap3Collector<T>(
    private val collector: FlowCollector<SBExtraBall?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws if T is not a Results value.
        when (val it = value as Results<SBExtraBall>) {
            is Results.Failure, Results.Loading -> null
            is Results.Success -> it.data
        }.let { collector.emit(it) }
    }
}
