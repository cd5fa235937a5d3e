package com.velravio.crashInitiated

/**
 * Suspend function: Hides animation after 900ms
 */
fun CrashInitiatedFragment.hideShowAnimAfterDelay() = suspend {
    // The animation flag clears 900 ms after the returned lambda is invoked.
    kotlinx.coroutines.delay(900)
    componentsViewModel.showAnim.value = false
}
