package com.velravio.crash

import android.os.CountDownTimer
import com.velravio.commons.utils.RainToastType
import java.util.Locale

/**
 * Ticks arrive every 1000 ms until timeLeftInMills has elapsed.
 */
class RainStatusTimer(
    timeLeftInMills: Long,
    private val fragment: CrashFragment,
): CountDownTimer(timeLeftInMills, 1000) {
    // Once the timer runs out, clear the rain cloud icon unless the rain is upcoming or has stopped
    override fun onFinish() {
        // A null messageType becomes an empty string, so it matches neither UPCOMING nor STOPPED
        // and the icon is cleared.
        if (fragment.rainTopicResponse != null &&
                ((fragment.rainTopicResponse?.messageType?: "").lowercase(Locale.ROOT) != RainToastType.UPCOMING.type &&
                        (fragment.rainTopicResponse?.messageType?: "").lowercase(Locale.ROOT) != RainToastType.STOPPED.type)) {
            fragment.updateCloudIconForRainV2(false, "")
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Each one-second tick re-applies the active icon, so it stays shown for the whole
        // countdown.
        fragment.updateCloudIconForRainV2(true, type = RainToastType.ACTIVE.type)
    }

}
