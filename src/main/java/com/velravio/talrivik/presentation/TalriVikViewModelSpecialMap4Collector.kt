/*
 * Passes Success values through unchanged and replaces Loading and Error with null, emitting
 * exactly one item for each upstream SBInitDataResult.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBInitDataResult
import kotlinx.coroutines.flow.FlowCollector

internal class TalriVikViewModelSpecialMap4Collector<T>(
    private val collector: FlowCollector<SBInitDataResult.Success?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not an SBInitDataResult makes this cast throw.
        when (val it = value as SBInitDataResult) {
            is SBInitDataResult.Loading, is SBInitDataResult.Error -> null
            is SBInitDataResult.Success -> it
        }.let { collector.emit(it) }
    }
}
