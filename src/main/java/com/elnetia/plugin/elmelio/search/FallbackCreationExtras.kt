/*
 * Produces the creation extras used when a view model is built.
 */
package com.elnetia.plugin.elmelio.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class FallbackCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Takes the producer's extras when a producer is given. Otherwise it uses the owner's default
     * extras if the owner has a default factory, and otherwise the empty extras. The lazy owner is
     * only read when there is no producer.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)
            ?.let { it.defaultViewModelCreationExtras } ?: CreationExtras.Empty
    }
}
