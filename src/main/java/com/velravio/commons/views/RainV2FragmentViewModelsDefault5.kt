/*
 * Picks a `ViewModelProvider.Factory` by resolving the lazy owner. It uses that owner's default
 * factory when the owner implements `HasDefaultViewModelProviderFactory`, and the given fragment's
 * default factory otherwise.
 */
package com.velravio.commons.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class RainV2FragmentViewModelsDefault5(private val thisViewModels: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = owner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }

}
