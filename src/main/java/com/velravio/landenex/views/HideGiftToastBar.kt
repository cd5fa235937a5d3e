/*
 * Hides the gift toast bar after a delay, disables its clicks, and posts a stop signal to the
 * shared live data, only while an activity is attached.
 */
package com.velravio.landenex.views

import android.view.View
import com.velravio.commons.viewmodels.FbgLiveData

// Tolerance time 2 sec for toast to disappear
internal suspend fun LandeNexFragment.hideGiftToastBar() {
    kotlinx.coroutines.delay(2000L)
    activity?.let {
        binding?.giftToastBar?.visibility = View.GONE
        binding?.giftToastBar?.isClickable = false
        FbgLiveData.stopFbgLiveData.postValue(true)
    }
}
