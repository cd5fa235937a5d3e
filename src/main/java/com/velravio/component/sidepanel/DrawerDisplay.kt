/*
 * Splits drawer states into Visible, carrying a SidePanelInitState.Display, and Gone, carrying
 * nothing.
 */
package com.velravio.component.sidepanel

/**  Sidebar visible state **/
internal sealed interface DrawerDisplay {
    sealed interface Visible : DrawerDisplay {
        val state: SidePanelInitState.Display
    }

    sealed interface Gone : DrawerDisplay
}
