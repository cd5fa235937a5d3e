package com.velravio.pelritix

import com.velravio.pelritix.ui.WDBetButtonState

/**
 * Pairs the given state with z unchanged, without reading or altering either value.
 */
internal suspend fun WDViewModel.controlPanelState(state: WDBetButtonState, z: Boolean): Pair<WDBetButtonState, Boolean> = Pair(state, z)
