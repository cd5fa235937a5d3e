/*
 * Adapts a typed owner producer to a plain ViewModelStoreOwner producer, calling it afresh each
 * time.
 */
package com.velravio.ralmevan.views

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer2<T : ViewModelStoreOwner>(private val ownerProducer: () -> T) : () -> ViewModelStoreOwner {
  override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
