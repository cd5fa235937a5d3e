/*
 * Side panel events: switching to a given dialog state, or a switch click carrying a data store
 * key and a boolean.
 */
package com.velravio.talrivik.presentation.sidepanel

import com.velravio.talrivik.presentation.SBDialogState

sealed interface SBSidePanelEvent {
    data class SwitchScreen(val dialogState: SBDialogState) : SBSidePanelEvent

    data class SwitchClick(val dataStoreKey: String, val oldValue: Boolean): SBSidePanelEvent
}
