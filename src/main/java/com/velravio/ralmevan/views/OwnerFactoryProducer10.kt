/*
 * Picks a view-model factory: the owner's default when it offers one, otherwise the fragment's own
 * default.
 */
package com.velravio.ralmevan.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryProducer10(private val fragment: Fragment, private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
  /**
   * The first read of the lazy value creates the owner, and a plain ViewModelStoreOwner falls
   * through to the fragment.
   */
  override operator fun invoke(): ViewModelProvider.Factory = ((ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory)
}
