/*
 * Chooses the ViewModelProvider.Factory for a ViewModel request as a zero-argument function
 * object. It resolves the lazily held owner and uses the fragment as the last source.
 */
package com.velravio.quamera.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class QuameRaBaseViewModelsDefault5(
    private val owningFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    // Prefers the owner's default factory, else the fragment's.
    override fun invoke() : ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = this.ownerDelegate.value;
        // The safe cast yields null for owners without default-factory support. A null factory
        // from an owner that has that support also falls through to the fragment's factory.
        val factoryOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory;
        if (factoryOwner != null) {
            val defaultViewModelProviderFactory: ViewModelProvider.Factory? = factoryOwner.defaultViewModelProviderFactory;
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        return owningFragment.defaultViewModelProviderFactory;
    }
}
