/*
 * Performs the side effects for each state of the bet round's state machine, then moves it to the
 * next state. Spinning, ResultShowing and the two new-round states suspend on CompletableDeferred
 * fields that are created here and reset to null after awaiting, so the round advances only when
 * other code completes them. The wallet update started in Betting or ReBetting travels through
 * Spinning into ResultShowing as updateWalletJob. Its gifts are published during ResultShowing and
 * read again in ResultIdle.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.GameCMSKey
import com.velravio.brimetix.domain.data.NNDFSM
import com.velravio.brimetix.domain.data.NNDFetchResult
import com.velravio.brimetix.domain.data.NNDUserPick
import com.velravio.brimetix.domain.data.reBetting
import com.velravio.brimetix.domain.data.resultShown
import com.velravio.brimetix.domain.data.showResult
import com.velravio.brimetix.domain.data.spin
import com.velravio.brimetix.domain.data.toInit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun BrimeTixViewModel.handleFsm(
    nndfsm: NNDFSM,
    scope: CoroutineScope,
) {
    when (nndfsm) {
        NNDFSM.Init -> Unit
        NNDFSM.Betting -> {
            playSound(GameCMSKey.soundSelectDayNight)
            bet(userPick.value)
            // The wallet update runs concurrently in scope, and its Deferred rides along in the
            // Spinning state.
            val updateWalletJob = scope.async {
                updateWalletGift()
            }
            fsm.spin(updateWalletJob)
        }
        is NNDFSM.ReBetting -> {
            // The wallet update starts only after the bet launched in ToReBetting has finished.
            safeAwait(nndfsm.betJob)
            val updateWalletJob = scope.async {
                updateWalletGift()
            }
            fsm.spin(updateWalletJob)
        }
        is NNDFSM.Spinning -> {
            // This is assigned before the await, so the spin can be completed from elsewhere while
            // this state is held.
            waitPointerSpinComplete = CompletableDeferred()
            playSound(GameCMSKey.soundSpin)
            waitPointerSpinComplete?.await()
            waitPointerSpinComplete = null
            fsm.showResult(nndfsm.updateWalletJob)
        }
        is NNDFSM.ResultShowing -> {
            val betResult = miviTecResult.value
            // A winning Dawn result plays no sound, but a losing one plays the Dawn loss sound.
            if (betResult.isWin) {
                when (betResult.result) {
                    NNDUserPick.Day -> playSound(GameCMSKey.soundWinDay)
                    NNDUserPick.NIGHT -> playSound(GameCMSKey.soundWinNight)
                    NNDUserPick.DAWN -> Unit
                }
            } else {
                when (betResult.result) {
                    NNDUserPick.Day -> playSound(GameCMSKey.soundLoseDay)
                    NNDUserPick.NIGHT -> playSound(GameCMSKey.soundLoseNight)
                    NNDUserPick.DAWN -> playSound(GameCMSKey.soundLoseDawn)
                }
            }
            // This is created before waiting on the wallet job, so the bet animation can finish
            // while that job is still pending.
            waitSpineBetComplete = CompletableDeferred()
            // When safeAwait returns null, the emit is skipped and userWalletGift keeps its
            // previous value.
            safeAwait(nndfsm.updateWalletJob)?.let { userWalletGift.emit(it) }
            waitSpineBetComplete?.await()
            waitSpineBetComplete = null
            fsm.resultShown()
        }
        NNDFSM.ResultIdle -> {
            // The gifts come from the latest userWalletGift value set in ResultShowing.
            _action.tryEmit(NNDAction.Gift(userWalletGift.value.gifts))
        }
        NNDFSM.BackToInit -> {
            waitSpineNewRoundComplete = CompletableDeferred()
            waitSpineNewRoundComplete?.await()
            waitSpineNewRoundComplete = null
            // This assumes init succeeded; any other fetch result makes the cast throw.
            val successInitData = initData.value as NNDFetchResult.Success
            // The bet amount is reset to the default from init data before returning to Init.
            betAmount.emit(NNDBetAmount.BetAmount(successInitData.defaultAmount.toScaleBigDecimal()))
            fsm.toInit()
        }
        NNDFSM.ToReBetting -> {
            playSound(GameCMSKey.soundReBet)
            waitSpineNewRoundComplete = CompletableDeferred()
            // The bet runs while the new-round animation plays
            val betJob = scope.async {
                bet(userPick.value)
            }
            waitSpineNewRoundComplete?.await()
            waitSpineNewRoundComplete = null
            // ReBetting receives the job and awaits it before the wallet update starts.
            fsm.reBetting(betJob)
        }
    }
}
