/*
 * Confetti shows only for a winning bet while the state machine is in ResultShowing or ResultIdle;
 * every other state gives false.
 */
package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.RCFSM
import com.velravio.beldanix.domain.data.RCBetData

internal class BeldaNixViewModelShowWinningConfetti1 : suspend (RCBetData, RCFSM) -> Boolean {

    override suspend operator fun invoke(betData: RCBetData, state: RCFSM): Boolean = when (state) {
        is RCFSM.ResultShowing -> betData.isWin
        RCFSM.ResultIdle -> betData.isWin
        else -> false
    }
}
