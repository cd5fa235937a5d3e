/*
 * Picks the factory that creates view models: the lazily resolved owner's own default factory when
 * it offers one, otherwise the fragment's default factory.
 */
package com.elnetia.plugin.elmelio.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here resolves the owner on first use.
        val value = owner.value
        val delegate = value as? HasDefaultViewModelProviderFactory
        return delegate?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
