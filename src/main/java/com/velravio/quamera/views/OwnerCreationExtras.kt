/*
 * Supplies creation extras for a view model, preferring the given producer and otherwise falling
 * back to the lazily resolved owner.
 */
package com.velravio.quamera.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtras(private val extrasProducer: (() -> CreationExtras?)?, val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A producer that is missing or returns null falls through to the owner, and an owner
        // without default-factory support yields Empty extras.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
