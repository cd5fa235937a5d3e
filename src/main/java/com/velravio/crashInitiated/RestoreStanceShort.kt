package com.velravio.crashInitiated

import kotlinx.coroutines.delay

/**
 * Suspend function: Restores boxer stance with 500ms delay
 */
fun CrashInitiatedFragment.restoreStanceShort() = suspend {
    // Only the returned suspend lambda waits; calling this function never delays.
    delay(500)
    betContainerViewModel.animationState.value = "Stance"
}
