/*
 * The panel's view model emits this one-shot action to ask the host to show another dialog state.
 */
package com.velravio.beldanix.conponent.sidepanel

import com.velravio.beldanix.presentation.RCDialogState

internal sealed interface SidePanelAction {
    data class SwitchPage(val state: RCDialogState) : SidePanelAction
}
