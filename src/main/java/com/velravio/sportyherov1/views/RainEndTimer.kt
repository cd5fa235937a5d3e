/*
 * Waits until the end time runs out, reading it once from the LongRef at construction. It then
 * hides the fragment's rain cloud and clears the shared rain live data, unless the rain message
 * announces an upcoming rain.
 */
package com.velravio.sportyherov1.views

import android.os.CountDownTimer
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import kotlin.jvm.internal.Ref

class RainEndTimer(endTime: Ref.LongRef, private val owner: LorriTecFragment) :
    CountDownTimer(endTime.element, 1000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        owner.apply {
            // With no rain topic response, finishing changes nothing. A null messageType does not
            // equal the upcoming type, so the cloud is hidden.
            if(rainTopicResponse!=null) {
                val iconTitle =
                    rainTopicResponse?.messageType?.lowercase()

                if (iconTitle != RainToastType.UPCOMING.type) { /* Hide the cloud unless an upcoming rain is announced */
                    updateCloudIconForRainV2(false, "")
                    /* Reset the live data to null after processing */
                    RainLiveData.updateRainLiveData.postValue(null)
                }
            }
        }
    }
}
