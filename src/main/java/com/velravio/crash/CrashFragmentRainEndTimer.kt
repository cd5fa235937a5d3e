/*
 * Waits out the remaining rain time, then clears the rain cloud and posts null to the shared rain
 * LiveData unless the current topic is still marked upcoming.
 */
package com.velravio.crash

import android.os.CountDownTimer
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The duration is copied from the LongRef at construction, so later changes to the ref don't
 * affect this timer.
 */
class CrashFragmentRainEndTimer(remaining: Ref.LongRef, private val crashFragment: CrashFragment) :
    CountDownTimer(remaining.element, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // Clears the rain cloud unless the rain is still upcoming
        if (crashFragment.rainTopicResponse != null && (crashFragment.rainTopicResponse?.messageType ?: "").lowercase(
                Locale.ROOT
            ) != RainToastType.UPCOMING.type) {
            crashFragment.updateCloudIconForRainV2(false, "")
            RainLiveData.updateRainLiveData.postValue(null)
        }
    }
}
