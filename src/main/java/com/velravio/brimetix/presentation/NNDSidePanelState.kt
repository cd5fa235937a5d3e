package com.velravio.brimetix.presentation

import com.velravio.component.sidepanel.SidePanelInitState

/** The side panel and the pages it opens, shown in the dialog slot. */
sealed interface NNDSidePanelState : NNDDialogState {
    data object HowToPlay : NNDSidePanelState
    data object DraveNor : NNDSidePanelState
    data class SidePanel(val state: SidePanelInitState.Display = SidePanelInitState.Display()) : NNDSidePanelState
}
