/*
 * Selects a ViewModelProvider.Factory by first asking the owner held in the Lazy for its default,
 * falling back to the fragment's own default factory.
 */
package com.velravio.pelnobex.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SpinFragmentFactoryFromOwner5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy here resolves the owner on first use.
        val value = ownerDelegate.value
        // Null when the owner does not implement HasDefaultViewModelProviderFactory, which steers
        // the next line to the fallback.
        val owner = value as? HasDefaultViewModelProviderFactory
        // Only a null owner reaches the fragment's default factory.
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
