/*
 * Yields the ViewModelStore of the owner held by a lazy delegate, as a zero-argument function
 * object.
 */
package com.velravio.quamera.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class QuameRaBaseViewModelsDefault8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke() : ViewModelStore {
        // The first call resolves the lazy owner, and later calls reuse it.
        return this.ownerDelegate.value.viewModelStore;
    }
}
