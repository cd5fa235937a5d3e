package com.velravio.pelritix

import com.velravio.pelritix.ui.WDBetButtonState

/**
 * Pairs the given state with editable unchanged, without reading or altering either value.
 */
internal suspend fun WDViewModel.controlPanelState(state: WDBetButtonState, editable: Boolean): Pair<WDBetButtonState, Boolean> = Pair(state, editable)
