/*
 * Counts down from the given milliseconds in one-second ticks, writes the remaining time as MM:SS
 * into an optional TextView, and shows 00:00 at the end.
 */
package com.velravio.sportyherov1.views

import android.os.CountDownTimer
import android.widget.TextView

internal class CountdownTickTimer(countdown: Long, private val txtCountDownTimer: TextView?) : CountDownTimer(countdown, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds, shown as 02:05.
        val seconds = millisUntilFinished / 1000
        val secondsd = seconds % 3600

        val minutes = secondsd / 60
        val secs = seconds % 60

        val timeString = String.format("%02d:%02d", minutes, secs)
        txtCountDownTimer?.text = timeString
    }

    override fun onFinish() {
        txtCountDownTimer?.text = "00:00"
    }
}
