/*
 * Emits true for an SBLoadingState.Success value and false for any other value, null included.
 */
package com.velravio.talrivik.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap6Collector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value is SBLoadingState.Success).let {
            collector.emit(it)
        }
    }
}
