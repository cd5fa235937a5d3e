/*
 * Side panel action requesting a page switch to a given dialog state.
 */
package com.velravio.talrivik.presentation.sidepanel

import com.velravio.talrivik.presentation.SBDialogState

sealed interface SidePanelAction {
    data class SwitchPage(val state: SBDialogState) : SidePanelAction
}
