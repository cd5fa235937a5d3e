package com.velravio.sportyherov2.views

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun LorriTecFragment.observeGiftToastChannel() {
    // The toast job is created lazily and queued, so toasts are shown one after another
    toastsChannel?.send(
        lifecycleScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
            // Runs only when the channel consumer starts this lazy job; nothing is queued if
            // toastsChannel is null.
            observeGiftToastBar()
        }
    )
}
