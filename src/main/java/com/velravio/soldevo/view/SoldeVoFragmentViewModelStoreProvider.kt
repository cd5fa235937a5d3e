/*
 * Returns the owner's ViewModelStore; the Lazy resolves the owner once, and later calls reuse it.
 */
package com.velravio.soldevo.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SoldeVoFragmentViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
