/*
 * Actions for the side panel; its one action asks to show a given page.
 */
package com.velravio.goldmine.sidepanel

sealed interface TGSidePanelAction {
    data class SwitchPage(val page: TGSidePanelPageState) : TGSidePanelAction
}
