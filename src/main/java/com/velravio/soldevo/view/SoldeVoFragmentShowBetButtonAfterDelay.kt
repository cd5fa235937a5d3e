/*
 * After 1.2 seconds, shows the new bet layout, hides the header menu and back, and brightens the
 * music.
 */
package com.velravio.soldevo.view

import kotlinx.coroutines.delay

internal suspend fun SoldeVoFragment.showBetButtonAfterDelay() {
    delay(1200)
    showNewBetButtonLayout()

    binding?.gameHeader?.showHideMenuAndBack(false)
    soundViewModel.brightenBgMusic()
}
