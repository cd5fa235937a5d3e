/*
 * Supplies creation extras in priority order: the producer's non-null result, then the owner's
 * default extras, then an empty set.
 */
package com.velravio.quamera.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class QuameRaBaseSpecialInlinedViewModelsDefault14(
  val extrasProducer: (() -> CreationExtras?)?,
  val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        // Owners without a default factory give no extras, so CreationExtras.Empty is returned.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
