/*
 * Hides and stops the progress meter after 150 ms. Only when detailApiCall is set does it then
 * start the background music, show a "finding room" toast in place of the header, and move on to
 * onboarding. The toast runs in its own coroutine, so onboarding starts without waiting for it.
 */
package com.velravio.pingpong.views

import android.view.View
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.LocaleUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("LongMethod")
internal suspend fun PingPongFragment.runProgressBarVisibility() {
    delay(150)
    binding?.progressMeterComponent?.setVisibility(View.GONE)
    binding?.progressMeterComponent?.stopTimer()
    if (detailApiCall) {
        val bgMusicPlay = preferences?.getBoolean("PING_PONG_MUSIC", true)
        binding?.progressMeterComponent?.playSound(soundViewModel, bgMusicPlay, getString(R.string.bg_music))
        // A new main-thread scope, so it is not cancelled along with the calling coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            binding?.header?.setVisibility(View.INVISIBLE)
            binding?.toast?.setVisibility(View.VISIBLE)
            var toastMsg = context?.applicationContext?.getString(R.string.finding_room)
            if (toastMsg != null) {
                // The CMS lookup falls back to the local string.
                toastMsg = CMSUpdate.findValue(getString(R.string.finding_you_room_cms), toastMsg, null)
                binding?.toast?.setMessageandBG(R.color.sh_toast, toastMsg)
            }
            delay(300)
            binding?.header?.setVisibility(View.VISIBLE)
            binding?.toast?.setVisibility(View.GONE)
        }
        // Skipped while the fragment is being removed; for "br" the how-to-play screen comes
        // first, and onboarding runs in its callback.
        if (!isRemoving)
            if (LocaleUtils.isLocale("br")) {
                showHowToPlay(true) {
                    onBoardingImageVisibility()
                }
            } else {
                onBoardingImageVisibility()
            }
    }
}
