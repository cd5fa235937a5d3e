/*
 * Undoes a lifecycle registration: when the Compose effect is disposed, the stored observer is
 * removed from the owner's lifecycle and receives no more events.
 */
package com.velravio.sportyjet.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MultiplierObserverDisposable2(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
