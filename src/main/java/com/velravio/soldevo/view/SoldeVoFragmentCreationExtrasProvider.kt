/*
 * Supplies the CreationExtras for a ViewModel lookup. It uses the producer's result when that is
 * non-null, otherwise the default extras of the lazily resolved owner, or CreationExtras.Empty
 * when the owner offers none.
 */
package com.velravio.soldevo.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SoldeVoFragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) producer()?.let { return it }
        // The owner is resolved only after the producer is missing or returns null.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
