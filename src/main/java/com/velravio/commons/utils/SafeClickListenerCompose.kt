package com.velravio.commons.utils

import android.os.SystemClock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Compose-friendly click debounce that uses non-reverse time ([SystemClock.elapsedRealtime]),
 * matching [SafeClickListener] so wall-clock changes do not bypass rate limiting.
 */
object SafeClickListenerCompose {
    @Composable
    fun rememberSharedSafeClick(
        intervalMillis: Long = 1000L,
    ): () -> Boolean {
        // Kept outside the keyed remember so the last click time survives a change of
        // intervalMillis.
        val lastClickMs = remember { mutableStateOf(0L) }
        return remember(intervalMillis) {
            {
                val now = SystemClock.elapsedRealtime()
                // A click exactly intervalMillis after the last one is accepted; only accepted
                // clicks reset the timer.
                if (now - lastClickMs.value >= intervalMillis) {
                    lastClickMs.value = now
                    true
                } else {
                    false
                }
            }
        }
    }
}
