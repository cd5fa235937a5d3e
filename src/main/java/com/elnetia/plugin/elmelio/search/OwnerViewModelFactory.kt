/*
 * Produces the view-model factory for a lazily resolved owner.
 */
package com.elnetia.plugin.elmelio.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class OwnerViewModelFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Each call reads the lazy owner. The owner's default factory is used when the owner provides
     * one, and otherwise the fragment's own default factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory = (owner.value as?
            HasDefaultViewModelProviderFactory)
        ?.let { it.defaultViewModelProviderFactory }
        ?: fragment.defaultViewModelProviderFactory
}
