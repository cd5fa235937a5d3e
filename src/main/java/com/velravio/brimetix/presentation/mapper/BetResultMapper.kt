/*
 * Chooses the bet result state from the server status, the state machine's final flag and the
 * user's pick. Branches are checked in order, so a missing status or a non-final round hides the
 * result before the status is compared by name, ignoring case. Any other status falls through to
 * PENDING.
 */
package com.velravio.brimetix.presentation.mapper

import com.velravio.brimetix.domain.data.NNDBetData
import com.velravio.brimetix.domain.data.NNDFSM
import com.velravio.brimetix.domain.data.NNDUserPick
import com.velravio.brimetix.presentation.NNDBetAmount
import com.velravio.brimetix.presentation.NNDBetResultState

/**
 * UI Mapper for Bet Result UI state.
 */
internal interface BetResultMapper {

    /**
     * Creates NNDBetResultState from bet result data.
     * This is where validation and state transformation happens.
     */
    fun createBetResultState(
        result: NNDBetData,
        fsm: NNDFSM,
        betAmount: NNDBetAmount,
        userPick: NNDUserPick,
    ): NNDBetResultState {
        val e = when {
            result.user_bet?.result?.status.isNullOrEmpty() -> NNDBetResultState.GONE
            // A null is_final is treated like false, so results stay hidden until the round is
            // explicitly final.
            fsm.data?.is_final != true -> NNDBetResultState.GONE
            result.user_bet?.result?.status.equals(
                NNDTransactionStatus.WIN.name,
                ignoreCase = true
            ) -> NNDBetResultState.CASH_OUT

            result.user_bet?.result?.status.equals(
                NNDTransactionStatus.LOSE.name,
                ignoreCase = true
            ) -> NNDBetResultState.LOSE

            result.user_bet?.result?.status.equals(
                NNDTransactionStatus.SOLD.name,
                ignoreCase = true
            ) -> NNDBetResultState.SOLD

            else -> NNDBetResultState.PENDING
        }
        // Only win or loss results carry the picked draw; SOLD, PENDING and GONE pass null.
        val userDraw: Long? =
            if (e == NNDBetResultState.LOSE || e == NNDBetResultState.CASH_OUT) {
                userPick.draw
            } else null
        return NNDBetResultState(e, betAmount, userDraw)
    }
}
