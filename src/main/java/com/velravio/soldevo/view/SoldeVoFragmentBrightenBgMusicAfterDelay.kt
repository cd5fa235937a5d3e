/*
 * Waits one second, then brightens the background music unless the fragment is being removed,
 * printing any exception.
 */
package com.velravio.soldevo.view

import kotlinx.coroutines.delay

internal suspend fun SoldeVoFragment.brightenBgMusicAfterDelay() {
    delay(1000)
    try {
        if (!isRemoving) {
            soundViewModel.brightenBgMusic()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
