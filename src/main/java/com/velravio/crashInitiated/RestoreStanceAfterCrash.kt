package com.velravio.crashInitiated

import kotlinx.coroutines.delay

/**
 * Suspend function: Restores boxer stance with 500ms delay
 */
fun CrashInitiatedFragment.restoreStanceAfterCrash() = suspend {
    // Same 500 ms wait and resulting state as restoreStanceShort.
    delay(500)
    betContainerViewModel.animationState.value = "Stance"
}
