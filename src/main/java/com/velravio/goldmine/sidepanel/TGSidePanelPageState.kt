/*
 * Pages the side panel can be in, each with only the data it needs; classes carry profile details
 * or a collection flag, while objects carry none.
 */
package com.velravio.goldmine.sidepanel

sealed interface TGSidePanelPageState {
    /**
     * Each object's toString returns its own name, so logged states read plainly.
     */
    data object None : TGSidePanelPageState {
        override fun toString(): String = "None"
    }
    data class SidePanel(
        val nickName: String,
        val avatar: String,
        val haveCollection: Boolean,
    ) : TGSidePanelPageState

    data object DraveNor : TGSidePanelPageState {
        override fun toString(): String = "DraveNor"
    }

    data class HowToPlay(
        val haveCollection: Boolean
    ) : TGSidePanelPageState

    data object Collections : TGSidePanelPageState {
        override fun toString(): String = "Collections"
    }
}
