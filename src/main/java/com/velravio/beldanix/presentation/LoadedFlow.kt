/*
 * Maps each loading state to true when it is Loaded and false otherwise, keeping upstream order.
 */
package com.velravio.beldanix.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedFlow(
    private val upstream: Flow<RCLoadingState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it is RCLoadingState.Loaded) }
    }
}
