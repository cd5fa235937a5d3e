/*
 * After a short pause, hides the progress meter. Once details have loaded, it starts background
 * music and shows how-to-play or onboarding, which may then enable fbg.
 */
package com.velravio.quamera.views

import android.view.View
import com.velravio.aggregator.R
import com.velravio.commons.utils.CountryUtils
import kotlinx.coroutines.delay

internal suspend fun QuameRaBase.hideProgressBarAfterDelay() {
    delay(150L)
    mBinding?.progressMeterComponent?.stopTimer()
    mBinding?.progressMeterComponent?.visibility = View.GONE
    if (detailApiCalled) {
        val music = preferences?.getBoolean("MUSIC", true)
        // getString needs an attached fragment, so music starts only while the fragment is added.
        if (isAdded) {
            mBinding?.progressMeterComponent?.playSound(soundViewModel, music,
                getString(R.string.bg_music)
            )
        }
        if (!isRemoving) {
            // For country "br", the how-to-play screen is shown with onBoardingImageVisibility as
            // its callback.
            if (CountryUtils.isCountry("br")) {
                showHowToPlay(activity, true) { onBoardingImageVisibility(context) }
            } else {
                // Onboarding is skipped while the "connecting" label is shown
                if (mBinding?.fhcResults?.tvConnecting?.visibility != View.VISIBLE && onBoardingImageVisibility(
                        context
                    )
                ) {
                    // fbg is enabled only for a valid user while isEnabled is set.
                    if (isUserValid() && fhViewModel.isEnabled.value as Boolean) {
                        enableFbg(true)
                    }
                }
            }
        }
    }
    mBinding?.progressMeterComponent?.visibility = View.GONE
}
