/*
 * Shows a countdown as minutes and seconds in the given text view, ticking once per second and
 * ending on "00:00".
 */
package com.velravio.commons.views

import android.os.CountDownTimer
import android.widget.TextView

class RainV2FragmentStartCountdownTimer1(millisInFuture: Long, private val textView: TextView?) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val i = millisUntilFinished / 1000
        // For example, 3725000 ms gives i = 3725, minutes (3725 % 3600) / 60 = 2 and seconds 5, so
        // "02:05"; whole hours are dropped.
        val remainingMilliseconds = String.format("%02d"+":%02d",(i % 3600) / 60, i % 60)
        textView?.text = remainingMilliseconds
    }

    override fun onFinish() {
        textView?.text = "00:00"
    }
}
