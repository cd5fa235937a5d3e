package com.velravio.component.sidepanel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the true values of the source flow.
internal class SidePanelFilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    /**
     * Each collection starts a new collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SidePanelFilterCollector(collector))
    }
}
