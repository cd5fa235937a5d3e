package com.velravio.landenex.views

// Tolerance time 3 sec for toast to disappear
internal suspend fun LandeNexFragment.hideToastAfterDelay() {
    // Three seconds after the call, the toast fades.
    kotlinx.coroutines.delay(3000L)
    binding?.toast?.setFadeOut()
}
