/*
 * Returns the ViewModelStore of the lazily held owner; the first call resolves the Lazy, and later
 * calls reuse that same owner.
 */
package com.velravio.redblack.views.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class RedBlackFragmentViewModelsStore18(
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    public override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
