/*
 * Copies the view's current height into the fragment's available-height state each time it runs.
 */
package com.velravio.sportyjet.views

import android.view.View

class PreDrawHeightRunnable(
    private val view: View, private val fragment: SportyJetFragment
) : Runnable {
    override fun run() {
        fragment.availableHeightState.value = view.height
    }
}
