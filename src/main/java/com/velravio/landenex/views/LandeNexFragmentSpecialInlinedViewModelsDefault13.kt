/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invocation forces the Lazy and
 * later calls reuse that owner.
 */
package com.velravio.landenex.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LandeNexFragmentSpecialInlinedViewModelsDefault13(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return this.ownerDelegate.value.viewModelStore
    }
}
