/*
 * Ticks once a second and writes the time left as mm:ss into the fragment view model's
 * rainDuration, forcing 00:00 when it finishes.
 */
package com.velravio.crash

import android.os.CountDownTimer

class CrashFragmentCountdownTimer(millisInFuture: Long, private val crashFragment: CrashFragment) :
    CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Remaining time shown as mm:ss
        val seconds = millisUntilFinished / 1000 % 3600
        // Whole hours are dropped: 3,725,000 ms is 3725 s, which % 3600 leaves 125 s, so the
        // display shows 02:05.
        val minutes = seconds / 60
        val remainingSeconds = millisUntilFinished / 1000 % 60
        val timeString = String.format("%02d:%02d", minutes, remainingSeconds)
        crashFragment.gameViewModel.rainDuration.value = timeString
    }

    override fun onFinish() {
        crashFragment.gameViewModel.rainDuration.value = "00:00"
    }
}
