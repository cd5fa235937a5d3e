package com.velravio.brimetix.domain.data

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A round: Init (stake and pick), Betting (the bet goes to the server), Spinning (the pointer turns to
 * the side drawn), ResultShowing (the result's animation), ResultIdle (next round or re-bet), then
 * BackToInit (new-round animation) or ToReBetting / ReBetting (the same bet again).
 */
sealed interface NNDFSM {
    data object Init : NNDFSM
    data object Betting : NNDFSM
    data object ToReBetting : NNDFSM
    data class ReBetting(val betJob: Deferred<Unit>) : NNDFSM
    data class Spinning(val updateWalletJob: Deferred<NNDUserWalletGift>) : NNDFSM
    data class ResultShowing(val updateWalletJob: Deferred<NNDUserWalletGift>) : NNDFSM
    data object ResultIdle : NNDFSM
    data object BackToInit : NNDFSM
}

/** Init -> Betting. */
fun MutableStateFlow<NNDFSM>.bet() {
    if (value == NNDFSM.Init) value = NNDFSM.Betting
}

/** Betting or ReBetting -> Spinning. */
fun MutableStateFlow<NNDFSM>.spin(updateWalletJob: Deferred<NNDUserWalletGift>) {
    if (value == NNDFSM.Betting || value is NNDFSM.ReBetting) value = NNDFSM.Spinning(updateWalletJob)
}

/** Spinning -> ResultShowing. */
fun MutableStateFlow<NNDFSM>.showResult(updateWalletJob: Deferred<NNDUserWalletGift>) {
    if (value is NNDFSM.Spinning) value = NNDFSM.ResultShowing(updateWalletJob)
}

/** ResultShowing -> ResultIdle. */
fun MutableStateFlow<NNDFSM>.resultShown() {
    if (value is NNDFSM.ResultShowing) value = NNDFSM.ResultIdle
}

/** ResultIdle -> BackToInit. */
fun MutableStateFlow<NNDFSM>.nextRound() {
    if (value == NNDFSM.ResultIdle) value = NNDFSM.BackToInit
}

/** ResultIdle -> ToReBetting. */
fun MutableStateFlow<NNDFSM>.reBet() {
    if (value == NNDFSM.ResultIdle) value = NNDFSM.ToReBetting
}

/** ToReBetting -> ReBetting. */
fun MutableStateFlow<NNDFSM>.reBetting(betJob: Deferred<Unit>) {
    if (value == NNDFSM.ToReBetting) value = NNDFSM.ReBetting(betJob)
}

/** Back to Init: after the new-round animation, or when a bet failed. */
fun MutableStateFlow<NNDFSM>.toInit() {
    value = NNDFSM.Init
}
