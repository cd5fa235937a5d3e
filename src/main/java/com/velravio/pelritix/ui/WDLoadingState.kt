/*
 * Models the screen in two cases: Loading carries only progress, and Loaded carries the whole
 * game, including the side panel page, the gift dialog and the background music flag.
 */
package com.velravio.pelritix.ui

import com.velravio.pelritix.model.WDUserInfoModel
import com.velravio.pelritix.sidepanel.WDSidePanelPageState

/**
 * The screen while its data loads (progress 0..1), then the game with everything it shows.
 */
sealed interface WDLoadingState {
    data class Loading(val progress: Float = 0f) : WDLoadingState

    /**
     * Every field has a default, so Loaded() alone is a complete empty screen, with background
     * music on.
     */
    data class Loaded(
        val wheelPanelState: WDWheelPanelState = WDWheelPanelState(),
        val controlPanelData: WDControlPanelData = WDControlPanelData(),
        val giftDialog: WDGiftDialogState = WDGiftDialogState.NoDialog,
        val sidePanelState: WDSidePanelPageState = WDSidePanelPageState.None,
        val userInfo: WDUserInfoModel = WDUserInfoModel(),
        val userAmount: WDUserAmount = WDUserAmount(),
        val backgroundMusic: Boolean = true,
    ) : WDLoadingState
}
