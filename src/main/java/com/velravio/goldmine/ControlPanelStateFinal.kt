/*
 * Assembles the full control panel state from pieces that were combined separately.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.presentation.TGBetButtonState
import com.velravio.goldmine.data.presentation.TGControlPanelState
import com.velravio.goldmine.data.presentation.TGLeftRightState
import com.velravio.goldmine.data.presentation.TGSpinModeData
import com.velravio.goldmine.data.presentation.TGTurboState

/**
 * pair is read as (first flag, idle) and pair1 as (bet button state, cave switch flag). pair.first
 * goes positionally into the first constructor parameter.
 */
suspend fun controlPanelStateFinal(
    data: TGSpinModeData,
    state: TGLeftRightState,
    pair: Pair<Boolean, Boolean>,
    pair1: Pair<TGBetButtonState, Boolean>,
    state1: TGTurboState,
): TGControlPanelState {
    // The second constructor parameter keeps its default value.
    return TGControlPanelState(
        pair.first,
        spinModeData = data,
        idle = pair.second,
        map = state,
        betButtonState = pair1.first,
        turboState = state1,
        caveSwitchEnable = pair1.second,
    )
}
