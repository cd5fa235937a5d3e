package com.velravio.soldevo.view

import com.velravio.aggregator.R
import kotlinx.coroutines.delay

/**
 * After the initial delay, plays the middle spin sound every 2 seconds while the wheel is spinning
 * and the fragment is visible
 */
suspend fun SoldeVoFragment.startWheelMiddleSound(initialDelay: Long) {
    delay(initialDelay)
    // Both conditions are rechecked each loop, so stopping the spin or hiding the fragment ends
    // playback within one 2-second interval.
    while (wheelIsSpinning && isVisible) {
        soundViewModel.play(
            context?.getString(R.string.sg_soldevo_sound_wheel_spin_middle) ?: ""
        )
        delay(2000)
    }
}
