/*
 * On every Boolean emission, whatever its value, an Open panel triggers onDismiss while Closing or
 * Closed panels are set to Closed.
 */
package com.velravio.component.sidepanel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class SidePanelDismissCollector(
    private val onDismiss: () -> Unit,
    private val sidePanelState: MutableState<DrawerValue>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Open state is left for onDismiss.
        when (getSidePanelState(sidePanelState)) {
            is DrawerValue.Open -> onDismiss()
            is DrawerValue.Closing,
            DrawerValue.Closed -> setSidePanelState(sidePanelState, DrawerValue.Closed)
        }
    }
}
