/*
 * Which bet button shows: hidden, bet, next round, or next round with re-bet.
 */
package com.velravio.brimetix.presentation

sealed interface NNDBetButtonState {
    data object Hide : NNDBetButtonState
    data object Bet : NNDBetButtonState
    data object NextRound : NNDBetButtonState
    data object NextRoundReBet : NNDBetButtonState
}
