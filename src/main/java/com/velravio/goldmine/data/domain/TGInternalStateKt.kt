/*
 * Extension functions move a MutableStateFlow of TGInternalState through the betting cycle; each
 * emits the next state only when the current value permits it, and otherwise returns leaving the
 * state unchanged.
 */
@file:JvmName("TGInternalStateKt")

package com.velravio.goldmine.data.domain

import kotlinx.coroutines.flow.MutableStateFlow

suspend fun MutableStateFlow<TGInternalState>.bet() {
   when(value){
       TGInternalState.Idle, TGInternalState.ResultWaitForNextBet, TGInternalState.ResultIdle -> emit(TGInternalState.Betting)
       else -> return
   }
}

/**
 * A failure while Betting or ResultShowing resets to Idle, so a later bet() is accepted again.
 */
suspend fun MutableStateFlow<TGInternalState>.betFailed() {
    when(value){
        TGInternalState.ResultShowing, TGInternalState.Betting  -> emit(TGInternalState.Idle)
        else -> return
    }
}

suspend fun MutableStateFlow<TGInternalState>.gotBetResult(){
    if(value is TGInternalState.Betting) emit(TGInternalState.ResultShowing)
}

suspend fun MutableStateFlow<TGInternalState>.resultShown(isNextRound: Boolean){
    if(value is TGInternalState.ResultShowing) emit(if(isNextRound)TGInternalState.ResultWaitForNextBet else TGInternalState.ResultIdle)
}
