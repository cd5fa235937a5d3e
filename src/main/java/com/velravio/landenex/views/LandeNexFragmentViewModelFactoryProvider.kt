/*
 * Chooses the view model factory for a lazily resolved owner: the owner's own default factory, or
 * else the fragment's.
 */
package com.velravio.landenex.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class LandeNexFragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        var result: ViewModelProvider.Factory?
        // Prefer the owner's own default factory, else the fragment's
        val factoryOwner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        val defaultFactory = factoryOwner?.defaultViewModelProviderFactory
        if (defaultFactory != null) {
            result = defaultFactory
        } else {
            // This branch is taken when the owner does not implement
            // HasDefaultViewModelProviderFactory, which makes factoryOwner null.
            result = fragment.defaultViewModelProviderFactory
        }
        return result
    }
}
