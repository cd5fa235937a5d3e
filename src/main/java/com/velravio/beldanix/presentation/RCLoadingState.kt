package com.velravio.beldanix.presentation

import com.velravio.common.ui.useramount.BalanceUIState

sealed interface RCLoadingState {
    data class Loading(val progress: Float = 0f) : RCLoadingState

    /** The playground: its bottom buttons, the pointer, the stake panel, the wallet, the result and the music. */
    data class Loaded(
        val betButtonState: RCBetButtonState = RCBetButtonState.Bet,
        val pointerState: RCPointerState = RCPointerState.None,
        val controlPanelState: RCControlPanelState = RCControlPanelState.None,
        val walletState: BalanceUIState = BalanceUIState(),
        val betResultState: RCBetResultState = RCBetResultState.None,
        val bgMusic: RCBgMusicState = RCBgMusicState.NoMusic,
    ) : RCLoadingState
}
