/*
 * Chooses the ViewModelProvider.Factory for a ViewModel: the owner's default factory when it
 * offers one, otherwise the fragment's default factory.
 */
package com.velravio.crashInitiated

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FactoryProvider20(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner?>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast turns both a null owner and an owner without default support into null,
        // which selects the fragment's factory.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
