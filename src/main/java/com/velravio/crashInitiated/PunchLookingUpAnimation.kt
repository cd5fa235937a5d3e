package com.velravio.crashInitiated

import kotlinx.coroutines.delay

suspend fun CrashInitiatedFragment.playPunchAndLookUp() {
    // Play the punch animation
    playBoxerPunch()

    // The 200 ms pause lets the punch animation show before the state is replaced by the final
    // one.
    delay(200)

    // Then switch to the final looking-up animation state
    betContainerViewModel.animationState.value = "punch-Looking-up-final"
}
