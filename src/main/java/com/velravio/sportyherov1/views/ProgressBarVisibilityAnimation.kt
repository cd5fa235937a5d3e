/*
 * Runs the intro sequence once loading ends. The progress meter is hidden first. Only if the
 * detail call has completed does it go on: it starts a themed background track, shows a
 * finding-room toast in place of the header for about 300 ms, restores the header, shows
 * onboarding unless the fragment is being removed, and requests GPS data. Every step runs in a
 * coroutine on the fragment's lifecycleScope, so the steps stop when that lifecycle ends, and the
 * function returns without waiting for them.
 */
package com.velravio.sportyherov1.views

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.CountryUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun LorriTecFragment.progressBarVisibilityAnimation() {
    lifecycleScope.launch {
        delay(150L)
        binding?.progressMeterComponent?.visibility = View.GONE
        binding?.progressMeterComponent?.stopTimer()
        // The rest of the intro only runs once the detail call has completed
        if (!detailApiCall) {
            return@launch
        }
        val isSoundOn = preferences?.getBoolean("SPORTY_HERO_MUSIC", true)
        // Christmas takes priority over Valentine. The Valentine track also needs the
        // SPORTY_HERO_THEME preference, which counts as true when unset.
        when {
            isXmasTheme -> {
                binding?.progressMeterComponent?.playSound(
                    soundViewModel,
                    isSoundOn,
                    getString(R.string.bg_music_christmas),
                )
            }

            isValentineThemeApi &&
                (
                    (
                        preferences?.getBoolean(
                            "SPORTY_HERO_THEME",
                            true,
                        ) == true
                    )
                    ) -> {
                binding?.progressMeterComponent?.playSound(
                    soundViewModel,
                    isSoundOn,
                    getString(R.string.bg_music_valentine),
                )
            }

            else -> {
                binding?.progressMeterComponent?.playSound(
                    soundViewModel,
                    isSoundOn,
                    getString(R.string.bg_music),
                )
            }
        }
        delay(200L)
        binding?.header?.visibility = View.INVISIBLE
        binding?.toast?.visibility = View.VISIBLE
        val autoFindRoom: String? = context?.applicationContext?.getString(R.string.finding_room)
        autoFindRoom?.let {
            val autoFindRoomDefaultValue: String = getString(R.string.finding_you_room_cms)
            val toastText = CMSUpdate.findValue(autoFindRoomDefaultValue, it, null)
            binding?.toast?.setMessageandBG(R.color.sh_toast, toastText)
        }

        delay(300L)
        binding?.header?.visibility = View.VISIBLE
        binding?.toast?.visibility = View.GONE
        // In Brazil the how-to-play screen comes first, and onboarding follows from its callback.
        if (!isRemoving) { if (CountryUtils.isCountry("br")) { showHowToPlay(true) { onBoardingImageVisibility() } } else { onBoardingImageVisibility() } }
        getGPSData()
    }
}
