/*
 * Returns the ViewModelStore belonging to the lazily held owner, so ViewModels land in that
 * owner's store.
 */
package com.velravio.pelnobex.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SpinFragmentStoreFromOwner3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Each call reads the store from the owner the Lazy yields.
        return ownerDelegate.value.viewModelStore
    }
}
