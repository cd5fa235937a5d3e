/*
 * On every one-second tick, shows the header's rain cloud as active. At the end, it hides the
 * cloud unless the fragment's held rain message is upcoming; with no message held, the end does
 * nothing.
 */
package com.velravio.sportyherov2.views

import android.os.CountDownTimer
import com.velravio.commons.utils.RainToastType
import kotlin.jvm.internal.Ref

class RainStatusCountDownTimer(seconds: Ref.LongRef, private val fragment: LorriTecFragment) : CountDownTimer(seconds.element, 1000) {
    override fun onFinish() {
        if (fragment.rainTopicResponse != null) {
            when (fragment.rainTopicResponse?.messageType?.lowercase()) {
                RainToastType.UPCOMING.type -> {}
                else -> {
                    fragment.updateCloudIconForRainV2(false, "")
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.updateCloudIconForRainV2(true, RainToastType.ACTIVE.type)
    }
}
