/*
 * After 2.2 seconds, hides the gift toast bar, makes it unclickable and posts true to
 * stopFbgLiveData.
 */
package com.velravio.sportyherov2.views

import android.view.View
import com.velravio.commons.viewmodels.FbgLiveData
import kotlinx.coroutines.delay

internal suspend fun LorriTecFragment.observeGiftFbgStop() {
    delay(2200)
    // If the fragment has no activity by then, none of these steps run.
    if (activity != null) {
        binding?.giftToastBar?.visibility = View.GONE
        binding?.giftToastBar?.isClickable = false
        FbgLiveData.stopFbgLiveData.postValue(true)
    }
}
