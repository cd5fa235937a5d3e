/*
 * Queues a lazily started main-thread job that runs showGiftToast onto toastsChannel, so toasts
 * play only when a consumer starts them.
 */
package com.velravio.sportyherov1.views

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun LorriTecFragment.sendGiftToast() {
    toastsChannel?.send(
        lifecycleScope.async(start = CoroutineStart.LAZY, context = Dispatchers.Main) {
            showGiftToast()
        }
    )
}
