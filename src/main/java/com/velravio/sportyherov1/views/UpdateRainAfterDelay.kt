/*
 * After a one-second delay, calls updateCloudIconForRainV2 with false, then posts null to
 * RainLiveData.updateRainLiveData.
 */
package com.velravio.sportyherov1.views

import com.velravio.commons.viewmodels.RainLiveData
import kotlinx.coroutines.delay

internal suspend fun LorriTecFragment.updateRainAfterDelay() {
    delay(1000)
    updateCloudIconForRainV2(false, "")
    RainLiveData.updateRainLiveData.postValue(null)
}
