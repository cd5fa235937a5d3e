/*
 * Picks a view-model factory: the owner's default factory when the owner supplies one, otherwise
 * the fragment's own default factory.
 */
package com.velravio.evenodd.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerFactoryProducer10(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<Factory> {
    override
    fun invoke(): Factory {
        // owner.value initializes the lazy owner, and a plain ViewModelStoreOwner fails the safe
        // cast and falls through.
        return  (owner.value as? HasDefaultViewModelProviderFactory)?.run {
                defaultViewModelProviderFactory
            } ?: fragment.defaultViewModelProviderFactory
    }
}
