/*
 * True only for a winning bet while the state machine is ResultIdle or any ResultShowing state.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDBetData
import com.velravio.brimetix.domain.data.NNDFSM

fun NNDBetData.showWinningConfettiOf(
    fsm: NNDFSM
) =
    (
        (fsm is NNDFSM.ResultShowing || fsm == NNDFSM.ResultIdle) &&
            this.isWin
        )
