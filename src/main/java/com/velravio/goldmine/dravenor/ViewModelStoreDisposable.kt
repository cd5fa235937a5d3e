/*
 * Disposal result for a Compose effect that clears the owner's view models when the effect is
 * disposed.
 */
package com.velravio.goldmine.dravenor

import androidx.compose.runtime.DisposableEffectResult

class ViewModelStoreDisposable(
    private val viewModelStoreOwner: GMDraveNorViewModelStoreOwner,
) : DisposableEffectResult {
    override fun dispose() {
        viewModelStoreOwner.clear()
    }
}
