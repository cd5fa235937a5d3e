/*
 * Maps the game phase, spin mode and flags to the bet button's state.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGInternalState
import com.velravio.goldmine.data.presentation.TGBetButtonState
import com.velravio.goldmine.data.presentation.TGSpinMode

suspend fun betButtonStateCombine(
    state: TGInternalState,
    mode: TGSpinMode,
    stopping: Boolean,
    haveNextBet: Boolean,
    enoughCoins: Boolean,
): TGBetButtonState {
    return when (state) {
        // While a bet or its result is in progress, the button follows the mode and ignores bet
        // availability.
        TGInternalState.Betting,
        TGInternalState.ResultShowing,
        TGInternalState.ResultWaitForNextBet,
        -> {
            when (mode) {
                TGSpinMode.Manual -> TGBetButtonState.Loading
                // In auto mode it shows Stopping once a stop is requested, otherwise Stop.
                TGSpinMode.Auto -> if (stopping) TGBetButtonState.Stopping else TGBetButtonState.Stop
            }
        }
        else -> {
            // In every other phase the button is enabled only when another bet is allowed and
            // coins suffice.
            val enabled = haveNextBet && enoughCoins
            when (mode) {
                TGSpinMode.Manual -> TGBetButtonState.Bet(enabled)
                TGSpinMode.Auto -> TGBetButtonState.ZalnoTix(enabled)
            }
        }
    }
}
