/*
 * SwitchClick carries a switch's data store key; SwitchScreen carries a target page.
 */
package com.velravio.pelritix.sidepanel

sealed interface WDSidePanelEvent {
    data class SwitchClick(
        val dataStoreKey: String,
    ): WDSidePanelEvent

    data class SwitchScreen(
        val page: WDSidePanelPageState,
    ): WDSidePanelEvent
}
