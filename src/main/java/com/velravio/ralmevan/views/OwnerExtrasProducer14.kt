/*
 * Resolves creation extras in three steps: the given producer, then the owner's defaults, then an
 * empty set.
 */
package com.velravio.ralmevan.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProducer14(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  /**
   * Reading ownerDelegate.value creates the lazy owner, and owners without default-factory support
   * fall through to Empty.
   */
  override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
