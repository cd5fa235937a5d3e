/*
 * Lets a click through only if 500 ms of elapsed realtime have passed since the last allowed
 * click.
 */
package com.velravio.crash.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel

class SharedDebounceViewModel : ViewModel() {
    private var lastClickTime = 0L
    private val debounceInterval = 500L

    fun isClickAllowed(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        return if (currentTime - lastClickTime >= debounceInterval) {
            // Only allowed clicks reset the window; rejected taps leave it unchanged.
            lastClickTime = currentTime
            true
        } else {
            false
        }
    }
}
