/*
 * After 1.8 seconds, hides the gift toast bar, makes it non-clickable and posts a stop to
 * FbgLiveData, but only while an activity is attached.
 */
package com.velravio.soldevo.view

import android.view.View
import com.velravio.commons.viewmodels.FbgLiveData
import kotlinx.coroutines.delay

internal suspend fun SoldeVoFragment.hideGiftToastAfterDelay() {
    delay(1800)
    activity?.let {
        binding?.let { binding ->
            binding.giftToastBar?.visibility = View.GONE
        }
        binding?.let { binding ->
            binding.giftToastBar?.isClickable = false
        }
        FbgLiveData.stopFbgLiveData.postValue(true)
    }
    // This is cleared even when no activity is attached.
    fragmentJustLoaded = false
}
