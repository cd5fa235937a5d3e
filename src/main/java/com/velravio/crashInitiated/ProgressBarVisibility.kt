/*
 * After a 150 ms pause, hides and stops the progress meter. Further steps run only when
 * detailApiCall is set: music plays, and if the fragment is not being removed, help or onboarding
 * content appears.
 */
package com.velravio.crashInitiated

import android.view.View
import com.velravio.commons.utils.CountryUtils
import kotlinx.coroutines.delay

suspend fun CrashInitiatedFragment.hideProgressBarAfterDelay() {
    delay(150)

    // Hide the progress bar after the delay
    binding?.progressMeterComponent?.visibility = View.GONE
    binding?.progressMeterComponent?.stopTimer()
    if(detailApiCall) {
        playMusic()
        if(!isRemoving) {
        // For country "br", the how-to-play panel is shown and set to open automatically. Every
        // other country gets the onboarding image instead.
        if (CountryUtils.isCountry("br")) {
            showHowToPlay.value = true
            showHowToPlayAutoOpen.value = true
            } else {
                onBoardingImageVisibility()
            }
        }
    }
}
