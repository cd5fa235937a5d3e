/*
 * Adapts a plain callback into a FlowCollector, so each emitted SidePanelAction reaches onAction
 * in emission order.
 */
package com.velravio.component.sidepanel

import kotlinx.coroutines.flow.FlowCollector

internal class ActionCollector(
    private val onAction: (SidePanelAction) -> Unit,
) : FlowCollector<SidePanelAction> {

    override suspend fun emit(value: SidePanelAction) {
        onAction(value)
    }
}
