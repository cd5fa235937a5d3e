/*
 * Chooses the ViewModelProvider.Factory for a lazily created view model, preferring the owner's
 * default factory over the fragment's.
 */
package com.velravio.sportyherov2.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LorriTecViewModelFactory30(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    /**
     * Invoked when the lambda is called with no arguments.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner; an owner that does not implement
        // HasDefaultViewModelProviderFactory makes the cast null, so the fragment's own default
        // factory is used.
        val hasDefaultFactory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        return hasDefaultFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
