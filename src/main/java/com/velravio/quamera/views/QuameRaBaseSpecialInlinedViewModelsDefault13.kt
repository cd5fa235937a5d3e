/*
 * Supplies the lazily resolved owner's ViewModelStore and resolves the owner on the first
 * invocation.
 */
package com.velravio.quamera.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class QuameRaBaseSpecialInlinedViewModelsDefault13(val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore =
    ownerDelegate.value.viewModelStore
}
