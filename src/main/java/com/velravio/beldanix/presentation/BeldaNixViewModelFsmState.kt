/*
 * Runs the suspending side effects for each state-machine state and then advances it. Betting
 * starts the bet and moves to Spinning, and Spinning waits for the bet and spin signals before
 * showing the result. ResultShowing plays a sound, publishes the updated wallet gift and marks the
 * result shown. Init and ResultIdle do nothing.
 */
package com.velravio.beldanix.presentation

import com.velravio.beldanix.RCCMSKey
import com.velravio.beldanix.domain.RCFSM
import com.velravio.beldanix.domain.data.RCUserPick
import com.velravio.beldanix.domain.resultShown
import com.velravio.beldanix.domain.showResult
import com.velravio.beldanix.domain.spin
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun BeldaNixViewModel.handleFsmState(
    rcfsm: RCFSM,
    scope: CoroutineScope,
) {
    when (rcfsm) {
        RCFSM.Init -> {
            // no-op
        }
        RCFSM.Betting -> {
            // The deferred is created before the bet is launched and awaited before spin, so the
            // state only moves on once this deferred is completed.
            waitSpineBetComplete = CompletableDeferred()

            val betJob = scope.async { bet(this) }

            waitSpineBetComplete?.await()
            fsm.spin(betJob)
        }
        is RCFSM.Spinning -> {
            waitSpinComplete = CompletableDeferred()
            // The bet job finishes before the spin wait, so showResult runs only after both the
            // bet and the spin signal.
            safeAwait(rcfsm.betJob)
            waitSpinComplete?.await()
            fsm.showResult()
        }
        is RCFSM.ResultShowing -> {
            // A RED or YELLOW win plays the win sound and a NO_FOUL win plays none. Losses play
            // the lose sound, or the middle lose sound for NO_FOUL.
            when (miviTecResult.value.isWin) {
                true ->
                    when (miviTecResult.value.result) {
                        RCUserPick.RED, RCUserPick.YELLOW -> {
                            playSound(RCCMSKey.sfxWin)
                        }
                        RCUserPick.NO_FOUL -> {
                            // no sfx
                        }
                    }
                false ->
                    when (miviTecResult.value.result) {
                        RCUserPick.RED, RCUserPick.YELLOW -> {
                            playSound(RCCMSKey.sfxLose)
                        }
                        RCUserPick.NO_FOUL -> {
                            playSound(RCCMSKey.sfxLoseMiddle)
                        }
                    }
            }
            val userWalletGift = updateWalletJob?.let { safeAwait(it) } // wait for the updated wallet gift before marking the result as shown
            // This emits only when a wallet job existed and returned a non-null gift.
            userWalletGift?.let { this.userWalletGift.emit(userWalletGift) }

            fsm.resultShown()
        }
        RCFSM.ResultIdle -> {
            // no-op
        }
    }
}
