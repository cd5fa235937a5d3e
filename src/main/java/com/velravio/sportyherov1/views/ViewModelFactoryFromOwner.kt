package com.velravio.sportyherov1.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Factory producer that returns the default VM factory of the ViewModelStoreOwner
 * and falls back to the fragment's own factory when the owner has none.
 */
class ViewModelFactoryFromOwner(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value creates the owner on first use. Owners that do not implement
     * HasDefaultViewModelProviderFactory get the fragment's factory instead, so the ViewModel
     * store and factory can come from different objects.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val ownerDefault =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return ownerDefault ?: fragment.defaultViewModelProviderFactory
    }
}
