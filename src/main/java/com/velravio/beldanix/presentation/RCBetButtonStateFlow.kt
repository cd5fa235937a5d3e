/*
 * Converts state-machine updates into bet button states, emitting one button state per upstream
 * value.
 */
package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.RCFSM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RCBetButtonStateFlow(
    private val upstream: Flow<RCFSM>,
    private val model: BeldaNixViewModel
) : Flow<RCBetButtonState> {
    override suspend fun collect(collector: FlowCollector<RCBetButtonState>) {
        upstream.collect { fsm ->
            val state = when (fsm) {
                RCFSM.Init -> RCBetButtonState.Bet
                RCFSM.Betting, is RCFSM.Spinning, is RCFSM.ResultShowing -> RCBetButtonState.Hint
                // Only ResultIdle reads the model: its current bet amount, read at each emission,
                // picks re-bet for a bet amount and plain next round for a gift amount.
                RCFSM.ResultIdle -> when (model.betAmount.value) {
                    is RCBetAmount.BetAmount -> RCBetButtonState.NextRoundReBet
                    is RCBetAmount.GiftAmount -> RCBetButtonState.NextRound
                }
            }
            collector.emit(state)
        }
    }
}
