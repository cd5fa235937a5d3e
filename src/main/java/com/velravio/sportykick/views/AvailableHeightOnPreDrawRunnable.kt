package com.velravio.sportykick.views

import android.view.View

// Publishes the measured view height once the view is about to be drawn
class AvailableHeightOnPreDrawRunnable(
    private val view: View,
    private val fragment: SportyKickFragment
) : Runnable {

    /**
     * Reads the height at run time, so the value reflects the latest layout pass.
     */
    override fun run() {
        fragment.availableHeightState.value = view.height
    }
}
