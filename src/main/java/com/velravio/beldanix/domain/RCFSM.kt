package com.velravio.beldanix.domain

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A round: Init (stake and call), Betting (the referee's place-bet animation while the bet goes to the
 * server), Spinning (the pointer turns to the card drawn), ResultShowing (the result and the wallet),
 * then ResultIdle (next round or the same bet again).
 */
sealed interface RCFSM {
    data object Init : RCFSM
    data object Betting : RCFSM
    data class Spinning(val betJob: Deferred<Unit>) : RCFSM
    data object ResultShowing : RCFSM
    data object ResultIdle : RCFSM
}

/** Init or ResultIdle (the same bet again) -> Betting. */
fun MutableStateFlow<RCFSM>.bet() {
    if (value == RCFSM.Init || value == RCFSM.ResultIdle) value = RCFSM.Betting
}

/** Betting -> Spinning. */
fun MutableStateFlow<RCFSM>.spin(betJob: Deferred<Unit>) {
    if (value == RCFSM.Betting) value = RCFSM.Spinning(betJob)
}

/** Spinning -> ResultShowing. */
fun MutableStateFlow<RCFSM>.showResult() {
    if (value is RCFSM.Spinning) value = RCFSM.ResultShowing
}

/** ResultShowing -> ResultIdle. */
fun MutableStateFlow<RCFSM>.resultShown() {
    if (value == RCFSM.ResultShowing) value = RCFSM.ResultIdle
}

/** Back to Init: the next round, or a bet that failed. */
fun MutableStateFlow<RCFSM>.toInit() {
    value = RCFSM.Init
}
