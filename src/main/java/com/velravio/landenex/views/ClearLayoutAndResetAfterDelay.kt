/*
 * Waits half a second, then clears the layout before resetting the call.
 */
package com.velravio.landenex.views

internal suspend fun LandeNexFragment.clearLayoutAndResetAfterDelay() {
    kotlinx.coroutines.delay(500)
    clearLayout()
    resetCall()
}
