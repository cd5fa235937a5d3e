/*
 * Returns the lazily resolved owner's ViewModelStore. The first invoke forces the Lazy to resolve
 * the owner.
 */
package com.velravio.sportyherov1.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
