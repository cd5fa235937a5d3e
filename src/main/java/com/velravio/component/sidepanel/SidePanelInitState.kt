package com.velravio.component.sidepanel

/** A game's side panel: closed, or open with the game's name and the player. */
sealed interface SidePanelInitState {
    data object None : SidePanelInitState
    data class Display(val gameName: String = "", val userInfo: UserInfo = UserInfo()) : SidePanelInitState
}
