/*
 * Defines side panel actions; the only one targets a given page.
 */
package com.velravio.pelritix.sidepanel

sealed interface WDSidePanelAction {
    data class SwitchPage(
        val page: WDSidePanelPageState
    ): WDSidePanelAction
}
