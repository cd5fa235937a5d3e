/*
 * Events from panel rows: open a given page, or flip the toggle named by its key.
 */
package com.velravio.goldmine.sidepanel

sealed interface TGSidePanelEvent {
    data class SwitchScreen(val page: TGSidePanelPageState) : TGSidePanelEvent
    data class SwitchClick(val dataStoreKey: String) : TGSidePanelEvent
}
