/*
 * Side-panel action type with one case, carrying the target dialog state.
 */
package com.velravio.brimetix.conponent.sidepanel

import com.velravio.brimetix.presentation.NNDDialogState

sealed interface SidePanelAction {
    data class SwitchPage(val state: NNDDialogState) : SidePanelAction
}
