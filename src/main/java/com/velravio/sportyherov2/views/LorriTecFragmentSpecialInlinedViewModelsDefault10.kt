/*
 * Picks the ViewModelProvider.Factory for a fragment's view models, preferring the default factory
 * of the lazily resolved store owner.
 */
package com.velravio.sportyherov2.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LorriTecFragmentSpecialInlinedViewModelsDefault10(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // A null owner factory also falls back to the fragment's default factory.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            // Owners that offer no default factory use the fragment's own default factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
