/*
 * Pairs a bet result with a button state, the receiver type loadedStateWithBalanceOf takes.
 */
package com.velravio.brimetix.presentation

import kotlin.Pair

internal infix fun NNDBetResultState.loadedStateOf(
    betButtonState: NNDBetButtonState
): Pair<NNDBetResultState, NNDBetButtonState> = Pair(this, betButtonState)
