/*
 * After two seconds, hides and disables the gift toast bar and posts true to stopFbgLiveData, if
 * an activity exists.
 */
package com.velravio.evenodd.views.fragments

import android.view.View
import com.velravio.commons.viewmodels.FbgLiveData
import kotlinx.coroutines.delay

internal suspend fun EvenOddFragment.hideGiftToastAfterDelay() {
    delay(2000)
    if (activity != null) {
        binding?.giftToastBar?.visibility = View.GONE
        binding?.giftToastBar?.isClickable = false
        FbgLiveData.stopFbgLiveData.postValue(true)
    }
}
