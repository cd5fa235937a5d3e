/*
 * Picks the factory for a lazily built view model, trying the resolved owner first and the
 * fragment second.
 */
package com.velravio.sportyherov2.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LorriTecViewModelFactory5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    /**
     * Invoked when the lambda is called with no arguments.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast yields null for an owner lacking HasDefaultViewModelProviderFactory, and
        // the elvis then falls back to the fragment's defaultViewModelProviderFactory.
        val hasDefaultFactory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        return hasDefaultFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
