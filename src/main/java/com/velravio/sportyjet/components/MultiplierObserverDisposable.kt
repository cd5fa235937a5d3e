/*
 * Removes a lifecycle observer from its owner when a Compose DisposableEffect leaves composition,
 * so the observer stops receiving lifecycle events.
 */
package com.velravio.sportyjet.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MultiplierObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
