/*
 * After half a second, clears all layouts and resets the call.
 */
package com.velravio.sportyherov2.views

import kotlinx.coroutines.delay

internal suspend fun LorriTecFragment.resetgameSocketConnectionV2Layouts() {
    delay(500)
    clearAllLayouts()
    resetCall()
}
