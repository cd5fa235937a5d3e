package com.velravio.brimetix.presentation

import com.velravio.common.ui.useramount.BalanceUIState
import kotlin.Pair

/**
 * The pair's second becomes startState and its first becomes resultState, so the order from
 * loadedStateOf must be kept.
 */
internal fun Pair<NNDBetResultState, NNDBetButtonState>.loadedStateWithBalanceOf(
    pointerState: NNDPointerState,
    controlPanelState: NNDControlPanelState,
    balanceUIState: BalanceUIState,
    mustShowLandingImage: Boolean
) = NNDLoadingState.Loaded(
    startState = second,
    pointerVisibility = pointerState,
    controlPanelState = controlPanelState,
    balanceUIState = balanceUIState,
    resultState = first,
    mustShowLandingImageState = mustShowLandingImage
)
