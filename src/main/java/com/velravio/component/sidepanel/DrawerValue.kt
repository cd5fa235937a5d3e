package com.velravio.component.sidepanel

/**  Sidebar visibility state combined with the side panel init state **/
internal sealed interface DrawerValue {
    data class Open(override val state: SidePanelInitState.Display) : DrawerValue, DrawerDisplay.Visible

    /**
     * Closing keeps the Display state so the panel stays drawn until it is fully Closed.
     */
    data class Closing(override val state: SidePanelInitState.Display) : DrawerValue, DrawerDisplay.Visible

    data object Closed : DrawerValue, DrawerDisplay.Gone
}
