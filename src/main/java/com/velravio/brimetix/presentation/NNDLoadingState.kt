package com.velravio.brimetix.presentation

import com.velravio.common.ui.useramount.BalanceUIState

sealed interface NNDLoadingState {
    data class Loading(val progress: Float = 0f) : NNDLoadingState

    /** The playground: its bottom buttons, the pointer, the stake panel, the wallet, the result and the music. */
    data class Loaded(
        val betButtonState: NNDBetButtonState = NNDBetButtonState.Bet,
        val pointerState: NNDPointerState = NNDPointerState.None,
        val controlPanelState: NNDControlPanelState = NNDControlPanelState.None,
        val walletState: BalanceUIState = BalanceUIState(),
        val betResultState: NNDBetResultState = NNDBetResultState.None,
        val mustShowLandingImage: Boolean = false,
        val hasBGMusic: Boolean = false,
    ) : NNDLoadingState
}
