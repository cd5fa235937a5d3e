/*
 * Maps each betting state-machine state to a bet button state, consulting the view model's bet
 * amount only once a result is idle.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDFSM
import kotlinx.coroutines.flow.FlowCollector

internal class BrimeTixViewModelMap4Collector(
    private val downstream: FlowCollector<NNDBetButtonState>,
    private val viewModel: BrimeTixViewModel
) : FlowCollector<NNDFSM> {
    override suspend fun emit(value: NNDFSM) {
        downstream.emit(
            if (value == NNDFSM.Init) {
                NNDBetButtonState.Bet
            } else if (value == NNDFSM.Betting
                || value is NNDFSM.ReBetting
                || value == NNDFSM.ToReBetting
                || value is NNDFSM.ResultShowing
                || value is NNDFSM.Spinning
                || value == NNDFSM.BackToInit
            ) {
                // All in-progress phases, from betting through spinning and back to init, hide the
                // button.
                NNDBetButtonState.Hide
            } else if (value == NNDFSM.ResultIdle) {
                val value = viewModel.betAmount.value
                // A regular bet amount offers re-betting next round; a gift amount offers a plain
                // next round; any other amount throws.
                if (value is NNDBetAmount.BetAmount) {
                    NNDBetButtonState.NextRoundReBet
                } else {
                    if (value !is NNDBetAmount.GiftAmount) {
                        throw NoWhenBranchMatchedException()
                    }
                    NNDBetButtonState.NextRound
                }
            } else {
                // Any unlisted state throws, which ends the downstream collection.
                throw NoWhenBranchMatchedException()
            }
        )
    }
}
