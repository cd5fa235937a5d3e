/*
 * After one second, disables automatic socket reconnection, then clears the layout and resets the
 * call.
 */
package com.velravio.landenex.views

internal suspend fun LandeNexFragment.resetSocketAfterDelay() {
    kotlinx.coroutines.delay(1000)
    autoReconnectSocket = false
    clearLayout()
    resetCall()
}
