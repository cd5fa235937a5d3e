/*
 * Hides and stops the progress meter after a short pause. Only when the detail call flag is set
 * does it go on to the next steps. It plays background music, briefly swaps the header for a
 * finding-room toast, then shows onboarding and requests GPS data.
 */
package com.velravio.sportyherov2.views

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.CountryUtils.isCountry
import kotlinx.coroutines.delay

internal suspend fun runProgressBarVisibility(fragment: LorriTecFragment) {
    delay(150)
    fragment.binding?.progressMeterComponent?.visibility = GONE
    fragment.binding?.progressMeterComponent?.stopTimer()
    if (fragment.detailApiCall) {
        // Music counts as on when the preference is missing, and null is passed when preferences
        // is null.
        val musicOn = fragment.preferences?.getBoolean("SPORTY_HERO_MUSIC", true)
        fragment.binding?.progressMeterComponent?.playSound(
            fragment.soundViewModel,
            musicOn,
            if (fragment.isXmasTheme) fragment.getString(R.string.bg_music_christmas) else fragment.getString(R.string.revamp_bg_music)
        )
        delay(200)
        fragment.binding?.header?.visibility = INVISIBLE
        fragment.binding?.toast?.visibility = VISIBLE
        // The toast message step is skipped when the fragment has no context.
        fragment.context?.applicationContext?.getString(R.string.finding_room)?.let { findingRoom ->
            val message = CMSUpdate.findValue(
                fragment.getString(R.string.finding_you_room_cms),
                findingRoom,
                null
            )
            fragment.binding?.toast?.setMessageandBG(R.color.sh_toast, message)
        }
        delay(300)
        fragment.binding?.header?.visibility = VISIBLE
        fragment.binding?.toast?.visibility = GONE
        // The delays above let the fragment start removal meanwhile, so onboarding is skipped in
        // that case.
        if (!fragment.isRemoving) {
            if (isCountry("br")) {
                // For Brazil the how-to-play screen comes first, and onboarding runs from its
                // callback.
                fragment.showHowToPlay(true) {
                    fragment.onBoardingImageVisibility()
                }
            } else {
                fragment.onBoardingImageVisibility()
            }
        }
        // GPS data is requested even when the fragment is being removed.
        fragment.getGPSData()
    }
}
