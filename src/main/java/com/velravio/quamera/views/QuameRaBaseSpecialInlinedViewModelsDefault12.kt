/*
 * Forwards to the wrapped producer and calls it again on every invocation.
 */
package com.velravio.quamera.views

import androidx.lifecycle.ViewModelStoreOwner

class QuameRaBaseSpecialInlinedViewModelsDefault12(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner =
    ownerProducer.invoke()
}
