/*
 * Maps each bet state to a wheel panel state and plays the matching sound. Default shows the idle
 * panel, and Loading pre-loads it in manual mode only. Success either starts the spin animation
 * or, in turbo mode, jumps straight to the finished result. Each panel state reads the payout,
 * spin mode and wheel state flows at the moment its branch runs.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDBetState
import com.velravio.pelritix.ui.WDSpinMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun WDViewModel.syncBetState(betState: WDBetState) {
    when (betState) {
        WDBetState.Default -> {
            internalWheelPanelState.emit(
                InternalWheelPanelState.Idle(
                    selectedPayout.value
                )
            )
        }

        WDBetState.Loading -> {
            // Auto mode skips this, so its pre-load happens on Success instead.
            if (spinMode.value == WDSpinMode.Manual) {
                internalWheelPanelState.emit(
                    InternalWheelPanelState.PreLoaded(
                        selectedPayout.value
                    )
                )
            }
        }

        is WDBetState.Success -> {
            if (spinMode.value == WDSpinMode.Auto) {
                internalWheelPanelState.emit(
                    InternalWheelPanelState.PreLoaded(
                        selectedPayout.value
                    )
                )
                // Holds the pre-loaded state for 300 ms before the spin state is emitted.
                delay(300)
            }
            if (!turboMode.value) {
                // The sound plays on the main dispatcher, and then execution resumes on the
                // caller's context.
                withContext(Dispatchers.Main) {
                    playNormalSpinSound()
                }
                internalWheelPanelState.emit(
                    InternalWheelPanelState.Spinning(
                        betState,
                        currentWheelState.value,
                        spinMode.value,
                        selectedPayout.value
                    )
                )
            } else {
                withContext(Dispatchers.Main) {
                    playResultSound(betState)
                }

                // Turbo mode skips the spin animation and completes at once
                internalWheelPanelState.emit(
                    InternalWheelPanelState.SpinComplete(
                        betResult = betState,
                        angle = (getWheelAngle(
                            currentWheelState.value,
                            betState
                        ) % 360),
                        payout = selectedPayout.value,
                        userAmount = betState.userAmount,
                        spinMode = spinMode.value,
                        betAmount = betAmount.value as? BetAmountValue.Gift
                    )
                )
                betCountMinusOne()
                nextBetWhenAutoMode()
                // The early return stops the count from being decreased a second time below.
                return
            }
            // Non-turbo spins only decrease the count here, and nextBetWhenAutoMode is not called
            // on this path.
            betCountMinusOne()
        }
    }
}
