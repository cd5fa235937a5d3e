/*
 * After one second, turns off autoReconnectSocket, then clears all layouts and resets the call.
 */
package com.velravio.sportyherov2.views

import kotlinx.coroutines.delay

internal suspend fun LorriTecFragment.resetAfterAutoReconnectDisabled() {
    delay(1000)
    autoReconnectSocket = false
    clearAllLayouts()
    resetCall()
}
