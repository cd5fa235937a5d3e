/*
 * Shows a countdown as mm:ss in an optional TextView, ticking once a second.
 */
package com.velravio.sportyherov2.views

import android.os.CountDownTimer
import android.widget.TextView

class LorriTecCountdownTimer(millisInFuture: Long, private val textView: TextView?) :  CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Hours are dropped: 3725000 ms is 3725 s, giving 02:05, the same as 125000 ms.
        val sec = (millisUntilFinished / 1000) % 60
        val min = ((millisUntilFinished / 1000) % 3600) / 60
        val formattedTime = "%02d:%02d".format(min, sec)
        textView?.text = formattedTime
    }

    override fun onFinish() {
        textView?.text = "00:00"
    }
}
