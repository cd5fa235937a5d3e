/*
 * Returns the view-model store of a lazily resolved owner, resolving that owner on first use.
 */
package com.elnetia.plugin.elmelio.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class OwnerViewModelStore(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
