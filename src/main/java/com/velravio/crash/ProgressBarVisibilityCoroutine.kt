/*
 * After 150 ms, hides the loading progress meter, marks the game as loaded, starts the animations
 * and stops the meter's timer. Only when detailApiCall is set does it also start theme music and
 * the finding-room toast. Unless the fragment is being removed, it then opens how-to-play for
 * country "br" or shows the onboarding image otherwise.
 */
package com.velravio.crash

import android.view.View
import com.velravio.commons.utils.CountryUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ProgressBarVisibilityCoroutine(val fragment: CrashFragment) {
    suspend fun run() {
        delay(150)
        fragment.isProgressMeterVisible = false
        fragment.gameLoaded.value = true
        fragment.binding?.progressMeterComponent?.visibility = View.GONE
        fragment.gameViewModel.startAnimations.value = true
        fragment.binding?.progressMeterComponent?.stopTimer()
        if (fragment.detailApiCall) {
            if (fragment.isXmasTheme()) {
                fragment.playXmasMusic()
            } else {
                fragment.playMusic()
            }
            // Launched as its own job so the toast's 10-second wait does not hold up the steps
            // below.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                ProgressToastCoroutine(fragment).run()
            }
            if (!fragment.isRemoving) {
                if (CountryUtils.isCountry("br")) {
                    fragment.showHowToPlay.value = true
                    fragment.showHowToPlayAutoOpen.value = true
                } else {
                    fragment.onBoardingImageVisibility()
                }
            }
        }
    }
}
