/*
 * Maps each number from source to whether it equals widthPx within 0.0001, by wrapping the
 * collector in SidePanelMapCollector.
 */
package com.velravio.component.sidepanel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SidePanelMapFlow(
    private val source: Flow<Number>,
    private val widthPx: Float
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SidePanelMapCollector(collector, widthPx))
    }
}
