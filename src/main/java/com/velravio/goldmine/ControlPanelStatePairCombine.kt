/*
 * Pairs the bet button state with the auto-spin flag for the control panel.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.presentation.TGBetButtonState

suspend fun controlPanelStatePairCombine(state: TGBetButtonState, enableAutoSpin: Boolean): Pair<TGBetButtonState, Boolean> {
    return Pair(state, enableAutoSpin)
}
