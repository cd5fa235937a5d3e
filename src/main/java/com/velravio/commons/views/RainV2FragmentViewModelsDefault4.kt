/*
 * Supplies `CreationExtras`, preferring a non-null result from the optional producer. Otherwise it
 * uses the owner's default extras, or `CreationExtras.Empty` when the owner offers no default
 * factory.
 */
package com.velravio.commons.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class RainV2FragmentViewModelsDefault4(private val extrasProducer: Function0<CreationExtras>?, private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val defaultViewModelProviderFactory = extrasProducer?.invoke()
        // The lazy owner is resolved only when the producer is absent or returns null.
        if (defaultViewModelProviderFactory != null) return defaultViewModelProviderFactory
        val owner = owner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

    }

}
