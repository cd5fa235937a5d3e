/*
 * Derives auto-spin decisions from the user's auto-spin state: whether another spin should follow,
 * whether auto spin is running, and what the auto-spin button shows. The flow overloads read the
 * current value and defer to the plain versions. The button state combines the spin state, the
 * round's state machine phase and whether the bet is a gift.
 */
package com.velravio.talrivik.presentation.mapper

import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.presentation.SBAutoSpinButtonState
import com.velravio.talrivik.presentation.SBAutoSpinCount
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBSpineState
import com.velravio.talrivik.presentation.UserAutoSpin

import kotlinx.coroutines.flow.MutableStateFlow

internal object SBAutoSpinMapper {

    /**
     * Reads value at the moment of the call, so the answer is a snapshot that later emissions can
     * change.
     */
    fun MutableStateFlow<UserAutoSpin>.hasNextSpin(): Boolean {
        return value.hasNextSpin()
    }

    fun UserAutoSpin.hasNextSpin(): Boolean {
        return when (spinState) {
            SBSpineState.Stop -> {
                false
            }

            is SBSpineState.Spinning -> {
                // A spin that is stopping gets no next spin, even if count is not zero.
                if (spinState.stopping) {
                    false
                } else {
                    !count.isZero()
                }
            }
        }
    }

    /**
     * Only a Number of 0 counts as zero; Infinity and None both give false, so a running,
     * non-stopping auto spin with count None still has a next spin.
     */
    fun SBAutoSpinCount.isZero(): Boolean {
        return when (this) {
            SBAutoSpinCount.Infinity -> false
            SBAutoSpinCount.None -> false
            is SBAutoSpinCount.Number -> number == 0
        }
    }

    fun MutableStateFlow<UserAutoSpin>.isAutoSpin(): Boolean {
        return value.isAutoSpin()
    }

    fun UserAutoSpin.isAutoSpin(): Boolean {
        return when (spinState) {
            SBSpineState.Stop -> false
            is SBSpineState.Spinning -> true
        }
    }

    fun createAutoSpinState(
        fsm: SbFSM,
        userAutoSpin: UserAutoSpin,
        betAmount: SBBetAmount
    ): SBAutoSpinButtonState {
        return when (val autoSpinState = userAutoSpin.spinState) {
            // Show spinning auto spin button
            is SBSpineState.Spinning -> {
                // A spinning state whose count has reached Number(0) falls back to a disabled
                // normal button instead of showing a count.
                if (userAutoSpin.count.isZero()) {
                    SBAutoSpinButtonState.Normal(false)
                } else {
                    SBAutoSpinButtonState.Spinning(
                        count = userAutoSpin.count.string,
                        enabled = !autoSpinState.stopping
                    )
                }
            }

            // Show normal state but disabled button while a round is in progress
            SBSpineState.Stop -> {
                // This when is an expression with no else branch, so a phase added to SbFSM will
                // not compile here until it is placed in a branch.
                when (fsm) {
                    SbFSM.Init,
                    SbFSM.ShowResult -> {
                        // Auto spin can only be started in the Init or ShowResult phase, and even
                        // then a gift bet keeps the button disabled.
                        SBAutoSpinButtonState.Normal(
                            enabled = !betAmount.isGift()
                        )
                    }

                    SbFSM.AskingExtraBall,
                    SbFSM.BetAnimation,
                    SbFSM.Betting,
                    SbFSM.FetchingExtraBall,
                    SbFSM.ShowExtraBall -> {
                        SBAutoSpinButtonState.Normal(
                            enabled = false
                        )
                    }
                }
            }
        }
    }

    private fun SBBetAmount.isGift(): Boolean {
        return when (this) {
            is SBBetAmount.Amount -> false
            is SBBetAmount.Gift -> true
        }
    }
}
