/*
 * Returns the lazily resolved owner's view model store. The first call initializes the owner, and
 * later calls reuse it.
 */
package com.velravio.crashInitiated

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerLazy.value.viewModelStore
}
