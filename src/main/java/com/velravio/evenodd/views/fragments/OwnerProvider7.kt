/*
 * Delegates each call to the wrapped producer and returns its owner unchanged, with no caching of
 * its own.
 */
package com.velravio.evenodd.views.fragments

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider7(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override
    fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
