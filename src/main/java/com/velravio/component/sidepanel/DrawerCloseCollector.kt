/*
 * Collects drawer values and, whatever value arrives, passes drawerState with Close to h_2.d, then
 * records Closed in the shared side panel state.
 */
package com.velravio.component.sidepanel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import y.h_2
import y.u_2

internal class DrawerCloseCollector(
    private val drawerState: u_2<DrawerStaticValueState>,
    private val sidePanelState: MutableState<DrawerValue>
) : FlowCollector<DrawerValue> {
    override suspend fun emit(value: DrawerValue) {
        h_2.d(drawerState, DrawerStaticValueState.Close)
        setSidePanelState(sidePanelState, DrawerValue.Closed)
    }
}
