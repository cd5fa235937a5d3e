/*
 * Suspend lambda that plays the punch, then after 200 ms sets the final animation state.
 */
package com.velravio.crashInitiated

import kotlinx.coroutines.delay

/**
 * Suspend function: Triggers punch animation
 */
fun CrashInitiatedFragment.punchAnimation() = suspend {
    playBoxerPunch()
    
    delay(200)
    betContainerViewModel.animationState.value = "punch-Looking-up-final"
}
