/*
 * Waits one second, then sets the bet container animation state to its final looking-up value.
 */
package com.velravio.crashInitiated

import kotlinx.coroutines.delay

suspend fun CrashInitiatedFragment.lookUpAfterDelay() {
    delay(1000)
    betContainerViewModel.animationState.value = "Looking-up-final"
}
