/*
 * A suspending block that collects the view model's action flow and forwards every action to
 * onAction; it stays suspended until that flow completes or the coroutine is cancelled.
 */
package com.velravio.component.sidepanel

import kotlinx.coroutines.CoroutineScope

private class CollectActionsAction(
    private val vm: SidePanelViewModel,
    private val onAction: (SidePanelAction) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.action.collect(ActionCollector(onAction))
    }
}
