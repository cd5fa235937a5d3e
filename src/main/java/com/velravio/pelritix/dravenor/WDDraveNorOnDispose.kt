/*
 * Returned from a DisposableEffect so that leaving composition clears the given owner's store and
 * the view models it holds.
 */
package com.velravio.pelritix.dravenor

import androidx.compose.runtime.DisposableEffectResult

internal class WDDraveNorOnDispose : DisposableEffectResult {

    private val viewModelStoreOwner: WDDraveNorViewModelStoreOwner

    constructor(viewModelStoreOwner: WDDraveNorViewModelStoreOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    override fun dispose() {
        viewModelStoreOwner.clear()
    }
}
