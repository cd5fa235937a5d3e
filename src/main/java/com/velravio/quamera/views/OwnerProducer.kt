/*
 * Casts whatever the given producer returns to ViewModelStoreOwner, failing for anything else.
 */
package com.velravio.quamera.views

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer.invoke() as ViewModelStoreOwner
}
