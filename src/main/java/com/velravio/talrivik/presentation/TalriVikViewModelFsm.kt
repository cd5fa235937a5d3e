/*
 * Runs the side effects for each SbFSM state, such as UI flags, wallet refreshes and sounds, and
 * most states then advance the machine by calling a domain transition with fsm. A spin moves from
 * Betting to BetAnimation, then goes through AskingExtraBall or FetchingExtraBall and
 * ShowExtraBall, or straight to ShowResult. The states share userAutoSpin: Betting decrements its
 * finite count, and ShowResult reads it to decide whether to bet again or call seekExtraBall. The
 * suspending awaits inside a state hold back its transition until balls, extra balls and the
 * wallet have settled.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.domain.askExtraBall
import com.velravio.talrivik.domain.bet
import com.velravio.talrivik.domain.fetchExtraBall
import com.velravio.talrivik.domain.showExtraBall
import com.velravio.talrivik.domain.showResult
import com.velravio.talrivik.domain.startBetAnimation
import com.velravio.talrivik.presentation.mapper.SBAutoSpinMapper
import com.velravio.talrivik.presentation.mapper.SBEvtaNiaMapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

suspend fun TalriVikViewModel.handleFsm(state: SbFSM, scope: CoroutineScope) {
    when(state) {
        SbFSM.Init -> {
            // Init clears the ball board and hides the fake extra ball, so the round starts empty.
            evtaNiaState.clear()
            showFakeExtra.emit(false)
        }
        SbFSM.Betting -> {
            this.showFakeExtra.emit(false)
            // Cancels any pending fake-extra-ball job before a new bet is placed.
            this.seekFakeExtraBallJob?.cancel(null)
            if (with(SBAutoSpinMapper) { userAutoSpin.isAutoSpin() }) {
                val currentSpin = userAutoSpin.value.count
                // Only a finite Number count is decremented; None and Infinity stay unchanged. For
                // example, Number(5) becomes Number(4) when this spin's bet starts.
                when (currentSpin) {
                    SBAutoSpinCount.None, SBAutoSpinCount.Infinity -> {}
                    is SBAutoSpinCount.Number -> {
                        userAutoSpin.update { spin ->
                            spin.copy(
                                count = SBAutoSpinCount.Number(currentSpin.number - 1),
                            )
                        }
                    }
                }
            }
            cardEditMode.emit(false)
            evtaNiaState.clear()
            // The order is fixed: place the bet, refresh the wallet, then hand off to
            // startBetAnimation.
            bet()
            updateWallet(scope)
            startBetAnimation(fsm = fsm)

        }
        SbFSM.BetAnimation -> {
            // The hole is shown only while balls are delivered. waitForAllBallsSend suspends until
            // serveBalls are all sent, and the extra ball is sent only when supported.
            evtaNiaState.showHole.value = true
            SBEvtaNiaMapper.waitForAllBallsSend(serveBalls)
            if (this.supportExtraBall.value) {
                SBEvtaNiaMapper.sendExtraBall(animationPeriodConfig.value, evtaNiaState)
            }
            evtaNiaState.showHole.value = false
            // wallet has been updated.
            awaitWalletUpdate()
            if (miviTecResult.value.isWin) {
                playSound(SBCMSKey.sfxInitDrawBallWinPrizeMp3)
            } else {
                playSound(SBCMSKey.sfxInitDrawBallNoPrizeMp3)
            }
            // Auto-spin never asks the user. It fetches an extra ball if the auto setting buys
            // one, and otherwise shows the result. Manual play asks only when extra balls are
            // supported.
            if (with(SBAutoSpinMapper) { userAutoSpin.isAutoSpin() }) {
                if (userAutoSpin.value.isBuyExtraBall) {
                    fetchExtraBall(fsm)
                } else {
                    showResult(fsm)
                }
            } else {
                if (this.supportExtraBall.value) {
                    askExtraBall(fsm)
                } else {
                    showResult(fsm)
                }
            }
        }
        SbFSM.AskingExtraBall -> {
            // This state only plays a sound; nothing here advances the machine.
            playSound(SBCMSKey.sfxProvideExtraBallNotificationMp3)
        }
        SbFSM.FetchingExtraBall -> {
            // Fetches the extra ball, refreshes the wallet, then moves to ShowExtraBall.
            fetchExtraBall()
            updateWallet(scope)
            showExtraBall(fsm)
        }
        SbFSM.ShowExtraBall -> {
            // A fresh deferred is made for each showing, so the await below cannot complete from
            // an earlier round. It suspends until something completes it.
            waitForExtraBallComplete = CompletableDeferred()
            // Each extra ball is placed at its own index as a Show item.
            extraBallSuccessResult.value.balls.forEachIndexed { index, it ->
                evtaNiaState.updateExtraBall(index, EvtaNiaItem.Show(it))
            }
            waitForExtraBallComplete?.let { safeAwait(it) }
            // wallet has been updated.
            awaitWalletUpdate()
            if (extraBallSuccessResult.value.isWin) {
                playSound(SBCMSKey.sfxExtraBallWinPrizeMp3)
            } else {
                playSound(SBCMSKey.sfxExtraBallNoPrizeMp3)
            }
            showResult(fsm)
        }
        SbFSM.ShowResult -> {
            // A Gift amount is converted back into a plain Amount of the same value for the next
            // round.
            val currentAmount = currentBetAmount.value
            when(currentAmount) {
                is SBBetAmount.Amount -> {
                    // nothing
                }
                is SBBetAmount.Gift -> {
                    currentBetAmount.emit(SBBetAmount.Amount(amount = currentAmount.amount))
                }
            }

            // start next spin
            if (with(SBAutoSpinMapper) { userAutoSpin.isAutoSpin() }) {
                if (with(SBAutoSpinMapper) { userAutoSpin.hasNextSpin() }) {
                    // When another spin remains, this waits up to 3000 ms for userAutoSpin to
                    // report no next spin. On timeout it returns null, and the check below uses
                    // the latest state.
                    withTimeoutOrNull(3000) {
                        userAutoSpin.first { with(SBAutoSpinMapper) { !it.hasNextSpin() } }
                    }
                }
                // Rechecked after the wait. If still true, bet(fsm) starts the next spin;
                // otherwise auto-spin is set to Stop and seekExtraBall runs, as in manual play.
                if (with(SBAutoSpinMapper) { userAutoSpin.hasNextSpin() }) {
                    bet(fsm)
                } else {
                    userAutoSpin.update { spin ->
                        spin.copy(
                            spinState = SBSpineState.Stop,
                        )
                    }

                    seekExtraBall()
                }

            } else {
                seekExtraBall()
            }
        }
    }
}
