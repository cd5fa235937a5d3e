/*
 * Resolves the lazy owner only when invoked, then returns that owner's `ViewModelStore`.
 */
package com.velravio.commons.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class RainV2FragmentViewModelsDefault3(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore

}
