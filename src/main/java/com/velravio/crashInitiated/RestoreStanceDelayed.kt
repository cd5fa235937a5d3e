package com.velravio.crashInitiated

import kotlinx.coroutines.delay

/**
 * Suspend function: Restores boxer stance with 1 second delay
 */
fun CrashInitiatedFragment.restoreStanceDelayed() = suspend {
    // Stance is set one second after the lambda is invoked.
    delay(1000)
    betContainerViewModel.animationState.value = "Stance"
}
