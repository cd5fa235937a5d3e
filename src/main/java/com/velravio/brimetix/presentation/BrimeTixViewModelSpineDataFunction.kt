/*
 * Combines the state machine state with bet data: while a result is showing or idle, the spine
 * carries the bet's result and win flag; otherwise it shows init.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDBetData
import com.velravio.brimetix.domain.data.NNDFSM

public class BrimeTixViewModelSpineDataFunction() : suspend (NNDFSM, NNDBetData) -> NNDSpineState {
    public override suspend fun invoke(fsm: NNDFSM, nndBetData: NNDBetData): NNDSpineState {
        return if (fsm is NNDFSM.ResultShowing
            || fsm == NNDFSM.ResultIdle) {

            NNDSpineState.BetResult(
            nndBetData.result,
            nndBetData.isWin
            )
        } else {
            NNDSpineState.Init
        }
    }
}
