package com.dorrimex.android.sportytv.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Resolves the lazily created owner and returns its view model store.
class ViewModelStoreGetter(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The first call forces owner; later calls reuse that same owner.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
