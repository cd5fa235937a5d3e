/*
 * After a one-second wait, clears the rain cloud icon and posts null to the shared rain LiveData
 * to reset the rain state.
 */
package com.velravio.sportyherov2.views

import com.velravio.commons.viewmodels.RainLiveData
import kotlinx.coroutines.delay

suspend fun LorriTecFragment.observeTopicRainDelayed() {
    delay(1000)
    updateCloudIconForRainV2(false, "")
    RainLiveData.updateRainLiveData.postValue(null)
}
