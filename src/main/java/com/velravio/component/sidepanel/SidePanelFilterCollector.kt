/*
 * Forwards true values downstream and silently drops false ones.
 */
package com.velravio.component.sidepanel

import kotlinx.coroutines.flow.FlowCollector

internal class SidePanelFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Forwarded value is always true here.
        if (value) {
            downstream.emit(value)
        }
    }
}
