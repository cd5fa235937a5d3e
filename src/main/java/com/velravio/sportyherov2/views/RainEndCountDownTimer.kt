/*
 * Counts down a rain's remaining time, doing nothing on its one-second ticks. At the end, unless
 * the fragment's held rain message is upcoming, it hides the header's rain cloud and posts null to
 * the shared rain LiveData.
 */
package com.velravio.sportyherov2.views

import android.os.CountDownTimer
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import kotlin.jvm.internal.Ref

class RainEndCountDownTimer(seconds: Ref.LongRef, private val fragment: LorriTecFragment) : CountDownTimer(seconds.element, 1000) {
    override fun onFinish() {
        if (fragment.rainTopicResponse != null) {
            when (fragment.rainTopicResponse?.messageType?.lowercase()) {
                RainToastType.UPCOMING.type -> {}
                else -> {
                    fragment.updateCloudIconForRainV2(false, "")
                    RainLiveData.updateRainLiveData.postValue(null)
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {}
}
