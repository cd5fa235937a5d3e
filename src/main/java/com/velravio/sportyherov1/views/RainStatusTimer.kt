/*
 * Shows the rain cloud in the active state on each one-second tick until the end time, read once
 * from the LongRef, runs out. It then hides the cloud unless the rain message is an upcoming one,
 * and unlike RainEndTimer it leaves the rain live data untouched.
 */
package com.velravio.sportyherov1.views

import android.os.CountDownTimer
import com.velravio.commons.utils.RainToastType
import kotlin.jvm.internal.Ref

class RainStatusTimer(endTime: Ref.LongRef, private val owner: LorriTecFragment) :
    CountDownTimer(endTime.element, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        owner.updateCloudIconForRainV2(true, RainToastType.ACTIVE.type)
    }

    override fun onFinish() {
        owner.apply {
            if(rainTopicResponse!=null) {
                val iconTitle =
                    rainTopicResponse?.messageType?.lowercase()
                if (iconTitle != RainToastType.UPCOMING.type) {  /* Hide the cloud unless an upcoming rain is announced */
                    updateCloudIconForRainV2(false, "")
                }
            }
        }
    }
}
