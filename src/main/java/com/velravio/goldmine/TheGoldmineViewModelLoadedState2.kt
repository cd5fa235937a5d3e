/*
 * Assembles the loaded screen state from the side panel, control panel, animation and balance
 * states plus the paired gift dialog and background music.
 */
package com.velravio.goldmine

import com.velravio.common.ui.useramount.BalanceUIState
import com.velravio.goldmine.data.presentation.TGAnimationUIState
import com.velravio.goldmine.data.presentation.TGBGMusic
import com.velravio.goldmine.data.presentation.TGControlPanelState
import com.velravio.goldmine.data.presentation.TGGiftDialogState
import com.velravio.goldmine.data.presentation.TGLoadingState
import com.velravio.goldmine.sidepanel.TGSidePanelPageState

class TheGoldmineViewModelLoadedState2 {
    /**
     * The pair is split across Loaded's arguments: its second (music) goes third and its first
     * (gift dialog) goes last.
     */
    suspend operator fun invoke(
        giftBettingSheet: TGSidePanelPageState,
        controlPanel: TGControlPanelState,
        animation: TGAnimationUIState,
        userBalance: BalanceUIState,
        giftDialog: Pair<TGGiftDialogState, TGBGMusic>
    ) = TGLoadingState.Loaded(
        controlPanel,
        giftBettingSheet,
        giftDialog.second,
        animation,
        userBalance,
        giftDialog.first
    )
}
