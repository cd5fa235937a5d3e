/*
 * Unregisters a lifecycle observer when Compose disposes the effect that returned this object, so
 * the observer stops receiving events.
 */
package com.velravio.ralnomex

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class FlashingLightsOnDispose(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
