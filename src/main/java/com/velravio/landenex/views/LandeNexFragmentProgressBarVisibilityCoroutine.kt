/*
 * After a 150 ms pause, hides and stops the progress meter. When detailApiCall is set, it also
 * starts background music, shows onboarding and requests GPS data. The delay suspends the
 * coroutine without blocking the thread.
 */
package com.velravio.landenex.views

import android.view.View
import com.velravio.aggregator.R
import com.velravio.commons.utils.RegionUtils
import com.velravio.landenex.util.Constant
import kotlinx.coroutines.delay

internal suspend fun LandeNexFragment.progressBarVisibilityDelayed() {
    delay(150)
    binding?.progressMeterComponent?.visibility = View.GONE
    binding?.progressMeterComponent?.stopTimer()
    if (detailApiCall) {
        // A null preferences object gives null, which counts as enabled, the same as the default
        // true.
        val rocketSound = preferences?.getBoolean(Constant.ROCKET_MUSIC, true)

        // Background music plays unless the user turned it off
        if (rocketSound == null || rocketSound) {
            binding?.progressMeterComponent?.playSound(
                soundViewModel,
                rocketSound,
                getString(R.string.bg_music_pocket_rocket)
            )
        }
        // Onboarding is skipped for a fragment being removed.
        if (!isRemoving) {
            // In the br region, how-to-play is shown first and onboarding runs from its callback.
            if (RegionUtils.isRegion("br")) {
                showHowToPlay(true) { onBoardingImageVisibility() }
            } else {
                onBoardingImageVisibility()
            }
        }
        // This runs whether or not the fragment is being removed.
        getGPSData()
    }
}
