/*
 * Lists the states a bet button can be in, each as a singleton object.
 */
package com.velravio.beldanix.presentation

sealed interface RCBetButtonState {
    data object Bet:RCBetButtonState
    data object NextRound:RCBetButtonState
    data object NextRoundReBet:RCBetButtonState
    data object Hint: RCBetButtonState
}
