/*
 * Side-panel states extend SBDialogState, so SBScreen's dialog switch must handle them. There are
 * two fixed screens, and SidePanel carries its own display configuration.
 */
package com.velravio.talrivik.presentation

import com.velravio.component.sidepanel.SidePanelInitState

sealed interface SBSidePanelState: SBDialogState {
    data object DraveNor: SBSidePanelState {
        override fun toString(): String {
            return "DraveNor"
        }
    }
    data object HowToPlay: SBSidePanelState {
        override fun toString(): String {
            return "HowToPlay"
        }
    }
    data class SidePanel(val state: SidePanelInitState.Display = SidePanelInitState.Display()) : SBSidePanelState
}
