/*
 * Side-panel event kinds: one carries a key string with a switch's prior boolean value, the other
 * carries a dialog state.
 */
package com.velravio.brimetix.conponent.sidepanel

import com.velravio.brimetix.presentation.NNDDialogState

sealed interface NNDSidePanelEvent {
    data class SwitchClick(val dataStoreKey: String, val oldValue: Boolean) : NNDSidePanelEvent

    data class SwitchScreen(
        val dialogState: NNDDialogState
    ) : NNDSidePanelEvent
}
