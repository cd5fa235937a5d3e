/*
 * Forwards each SwitchPage action that a flow emits to onSwitchScreen, passing its page, by acting
 * as the flow's collector.
 */
package com.velravio.goldmine.sidepanel

import kotlinx.coroutines.flow.FlowCollector

internal class TGSidePanelCollector(private val onSwitchScreen: (TGSidePanelPageState) -> Unit) :
    FlowCollector<TGSidePanelAction> {
    override suspend fun emit(value: TGSidePanelAction) = when (value) {
        is TGSidePanelAction.SwitchPage -> onSwitchScreen(value.page)
    }
}
