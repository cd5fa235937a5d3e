/*
 * Two seconds after being called, hides the gift toast bar and posts true to stopFbgLiveData, but
 * skips both when the fragment has no activity.
 */
package com.velravio.pingpong.views

import androidx.core.view.isVisible
import com.velravio.commons.viewmodels.FbgLiveData
import kotlinx.coroutines.delay

suspend fun PingPongFragment.hideGiftToastAfterDelay() {
    delay(2000)
    if (activity != null) {
        binding?.giftToastBar?.isVisible = false
        binding?.giftToastBar?.isClickable = false
        FbgLiveData.stopFbgLiveData.postValue(true)
    }
}
