/*
 * Lists side panel pages as data objects, which print their own names and compare by type.
 */
package com.velravio.pelritix.sidepanel

sealed interface WDSidePanelPageState {
    data object None: WDSidePanelPageState
    data object WDSidePanel: WDSidePanelPageState
    data object DraveNor: WDSidePanelPageState
    data object HowToPlay: WDSidePanelPageState
}
