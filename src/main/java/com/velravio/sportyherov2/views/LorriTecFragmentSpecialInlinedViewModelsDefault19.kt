/*
 * Supplies the CreationExtras used when creating view models, using the caller's extras when any
 * are given.
 */
package com.velravio.sportyherov2.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LorriTecFragmentSpecialInlinedViewModelsDefault19(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    /**
     * A missing producer, or a producer that returns null, falls back to the owner's default
     * extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
                val owner = ownerDelegate.value
                // Owners without a default factory get CreationExtras.Empty instead.
                if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras
                else
                    CreationExtras.Empty
            }
}
