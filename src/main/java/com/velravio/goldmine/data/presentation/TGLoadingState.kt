/*
 * The game is either loading with a progress value or loaded; once loaded, it holds everything the
 * screen draws.
 */
package com.velravio.goldmine.data.presentation

import com.velravio.common.ui.useramount.BalanceUIState
import com.velravio.goldmine.sidepanel.TGSidePanelPageState

sealed interface TGLoadingState {
    /**
     * Progress starts at 0f; the code here sets no range for it.
     */
    data class Loading(val progress: Float = 0f) : TGLoadingState

    data class Loaded(
        val controlPanelData: TGControlPanelState = TGControlPanelState(),
        val sidePanelState: TGSidePanelPageState = TGSidePanelPageState.None,
        val backgroundMusic: TGBGMusic = TGBGMusic.NoMusic,
        val animationPanel: TGAnimationUIState = TGAnimationUIState(),
        val userBalance: BalanceUIState = BalanceUIState(),
        val giftDialog: TGGiftDialogState = TGGiftDialogState.NoDialog,
    ) : TGLoadingState
}
