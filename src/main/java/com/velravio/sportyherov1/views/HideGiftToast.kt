/*
 * Waits 2.2 seconds, then, only if the fragment still has an activity, hides and disables the gift
 * toast bar and posts true to FbgLiveData.stopFbgLiveData.
 */
package com.velravio.sportyherov1.views

import android.view.View
import com.velravio.commons.viewmodels.FbgLiveData
import kotlinx.coroutines.delay

internal suspend fun LorriTecFragment.hideGiftToast() {
    delay(2200)
    if (activity != null) {
        binding?.giftToastBar?.visibility = View.GONE
        binding?.giftToastBar?.isClickable = false
        FbgLiveData.stopFbgLiveData.postValue(true)
    }
}
