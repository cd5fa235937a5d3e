/*
 * The side panel sends two events: moving to another dialog state, or toggling the boolean under a
 * data-store key, sent with its old value.
 */
package com.velravio.beldanix.conponent.sidepanel

import com.velravio.beldanix.presentation.RCDialogState

sealed interface RCSidePanelEvent {
    data class SwitchScreen(val dialogState: RCDialogState) : RCSidePanelEvent
    data class SwitchClick(val dataStoreKey: String, val oldValue: Boolean) : RCSidePanelEvent
}
