/*
 * Wraps an owner producer and calls it again on each invoke, without caching the result.
 */
package com.velravio.sportyherov1.views

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
