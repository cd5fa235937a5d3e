/*
 * A suspending block that passes a visible drawer's state to vm.init; sidePanel must be
 * DrawerDisplay.Visible, or the cast throws ClassCastException.
 */
package com.velravio.component.sidepanel

import kotlinx.coroutines.CoroutineScope

private class InitSidePanelAction(
    private val vm: SidePanelViewModel,
    private val sidePanel: DrawerValue
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.init((sidePanel as DrawerDisplay.Visible).state)
    }
}
