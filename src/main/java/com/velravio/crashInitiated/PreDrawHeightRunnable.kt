package com.velravio.crashInitiated

import android.view.View

/**
 * Pre-draw Runnable that stores the view's height as the available height
 */
class PreDrawHeightRunnable(
    private val view: View,
    private val fragment: CrashInitiatedFragment
) : Runnable {
    override fun run() {
        // Height is read when run, so it reflects current layout, not construction time.
        fragment.availableHeightState.value = view.height
    }
}
