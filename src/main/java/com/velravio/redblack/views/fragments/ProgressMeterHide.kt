/*
 * Hides and stops the progress meter after 150 ms; when fetchApiCall is true it also starts
 * background music, brings back the deck frame and triggers onboarding.
 */
package com.velravio.redblack.views.fragments

import android.view.View
import com.velravio.aggregator.R
import com.velravio.commons.utils.CountryUtils
import com.velravio.redblack.constants.RedBlackConstant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun RedBlackFragment.hideProgressMeter() {
    delay(150L)
    binding?.progressMeterComponent?.visibility = View.GONE
    binding?.progressMeterComponent?.stopTimer()
    if (fetchApiCall) {
        // Music counts as on when the key has no stored value.
        val musicToggleStatus = preferences?.getBoolean(RedBlackConstant.MUSIC, true)
        binding?.progressMeterComponent?.playSound(
            soundViewModel, musicToggleStatus, getString(R.string.bg_music)
        )
        // Bring the deck back in once the meter is gone
        CoroutineScope(Dispatchers.Main).launch {
            delay(100L)
            // Only a hidden deck is shown and moved, so a deck that is already visible is left
            // alone.
            if (binding?.deckFrame?.visibility == View.GONE) {
                binding?.deckFrame?.visibility = View.VISIBLE
                binding?.deckFrame?.let {
                    moveImageToRightToCenter(it,0)
                }
            }
        }
        // Skipped while the fragment is being removed. For country "br", onBoardingImageVisibility
        // is handed to showHowToPlay(true) as a lambda; elsewhere it is called directly.
        if(!isRemoving) {
            (if(CountryUtils.isCountry("br")) showHowToPlay(true){onBoardingImageVisibility()} else onBoardingImageVisibility())
        }
    }
}
