/*
 * A Boolean flow that collects its upstream anew on each collection and drops every false value,
 * so collectors see only true emissions.
 */
package com.velravio.beldanix.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BeldaNixViewModelSpecialInlinedFilter1(
        private val upstream: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = collector.flowOf1(upstream)

    // forwards only the true values
    private suspend fun FlowCollector<Boolean>.flowOf1(source: Flow<Boolean>) = source.collect { value ->
        if (value) {
            emit(value)
        }
    }
}
