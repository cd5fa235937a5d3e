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

class FactoryProvider5(
    private val fragment: Fragment, 
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Reading the lazy resolves the owner on first use; an owner that is not
        // HasDefaultViewModelProviderFactory uses the fragment's factory.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
