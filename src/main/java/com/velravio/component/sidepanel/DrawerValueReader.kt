/*
 * Reads the side panel value through getSidePanelState anew on each call, as a plain function.
 */
package com.velravio.component.sidepanel

import androidx.compose.runtime.MutableState

internal class DrawerValueReader(
    private val sidePanelState: MutableState<DrawerValue>
) : () -> DrawerValue {
    override fun invoke(): DrawerValue = getSidePanelState(sidePanelState)
}
