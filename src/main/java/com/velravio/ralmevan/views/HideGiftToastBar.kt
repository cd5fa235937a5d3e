/*
 * After 1800 ms, hides the gift toast bar and posts stopFbgLiveData only while an activity is
 * attached; fragmentJustLoaded is cleared either way.
 */
package com.velravio.ralmevan.views

import android.view.View
import com.velravio.commons.viewmodels.FbgLiveData
import kotlinx.coroutines.delay

internal suspend fun RalmeVanFragment.hideGiftToastBar() {
    delay(1800)
    activity?.let {
        binding?.giftToastBar?.visibility = View.GONE
        binding?.giftToastBar?.isClickable = false
        FbgLiveData.stopFbgLiveData.postValue(true)
    }
    fragmentJustLoaded = false
}
