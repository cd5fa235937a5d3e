package com.velravio.goldmine.data.domain

/**
 * It is internal state representation for state machine.
 * For every TGInternalState we know what next state we can accept and handle:
 * — for IDLE, RESULT_WAIT_FOR_NEXT_BET and RESULT_IDLE we can receive:
 *      — bet() call
 * - for BETTING we can receive:
 *      — betResult callback()
 *      — betFailure callback()
 * - for RESULT_SHOWING we can receive:
 *      — resultShown() call
 *      — betFailure callback()
 **/

sealed interface TGInternalState {
    /**
     * Start state, also re-entered after any bet failure; accepts bet().
     */
    data object Idle : TGInternalState
    /**
     * A bet is in flight; only betResult or betFailure move it on.
     */
    data object Betting : TGInternalState
    /**
     * Result is on screen; resultShown() or betFailure leave it.
     */
    data object ResultShowing : TGInternalState
    /**
     * Result shown and another round follows; bet() is accepted.
     */
    data object ResultWaitForNextBet : TGInternalState
    data object ResultIdle : TGInternalState
}
