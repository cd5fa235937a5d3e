/*
 * Forwards each call to the wrapped producer, with no caching, so every call looks the owner up
 * again.
 */
package com.velravio.crashInitiated

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
