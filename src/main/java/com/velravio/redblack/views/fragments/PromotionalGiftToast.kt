package com.velravio.redblack.views.fragments

import android.view.View
import com.velravio.commons.viewmodels.FbgLiveData
import kotlinx.coroutines.delay

/**
 * Suspends for two seconds and then hides the gift toast only if the fragment still has an
 * activity, so a detached fragment's views are never touched.
 */
suspend fun RedBlackFragment.hideGiftToastAfterDelay() {
        delay(2000) // Delay for 2 seconds

        if (activity != null) { // Check that the fragment is still attached to an activity
            binding?.giftToastBar?.visibility = View.GONE // Hide the toast bar
            binding?.giftToastBar?.isClickable = false // Disable clicking on the toast bar
            // postValue is used so the stop signal is delivered safely even when this coroutine is
            // not on the main thread.
            FbgLiveData.stopFbgLiveData.postValue(true) // Stop Fbg LiveData
        }
    }
