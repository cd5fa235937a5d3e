/*
 * Expands a bet result and button pair into the full Loaded screen state, adding pointer, control
 * panel, wallet balance and landing-image flag.
 */
package com.velravio.brimetix.presentation

import com.velravio.common.ui.useramount.BalanceUIState
import kotlin.Pair

/**
 * The pair's first element becomes betResultState and its second becomes betButtonState.
 */
internal fun Pair<NNDBetResultState, NNDBetButtonState>.loadedStateWithBalanceOf(
    pointerState: NNDPointerState,
    controlPanelState: NNDControlPanelState,
    balanceUIState: BalanceUIState,
    mustShowLandingImage: Boolean
) = NNDLoadingState.Loaded(
    betButtonState = second,
    pointerState = pointerState,
    controlPanelState = controlPanelState,
    walletState = balanceUIState,
    betResultState = first,
    mustShowLandingImage = mustShowLandingImage
)
