/*
 * Names the side-panel dialogs, each usable anywhere an RCDialogState value is expected.
 */
package com.velravio.beldanix.presentation

import com.velravio.component.sidepanel.SidePanelInitState

sealed interface RCSidePanelState : RCDialogState {
    data object HowToPlay : RCSidePanelState
    /**
     * Defaults to a freshly constructed Display init state.
     */
    data class SidePanel(val state: SidePanelInitState.Display = SidePanelInitState.Display()) :
        RCSidePanelState

    data object DraveNor : RCSidePanelState
}
