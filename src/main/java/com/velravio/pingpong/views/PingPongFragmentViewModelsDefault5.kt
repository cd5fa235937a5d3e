/*
 * Returns the factory for creating a view model: the owner's default factory if it offers one,
 * otherwise the fragment's default factory.
 */
package com.velravio.pingpong.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class PingPongFragmentViewModelsDefault5(private val fragment: Fragment, private val ownerDelegate: Lazy<*>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

     override fun invoke(): ViewModelProvider.Factory {
        // The first read resolves the lazy owner; a value that is not a ViewModelStoreOwner makes
        // the cast throw ClassCastException.
        val storeOwner = ownerDelegate.value as ViewModelStoreOwner
        val owner = storeOwner as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }

}
