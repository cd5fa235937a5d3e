/*
 * Adapts an owner-producing function to a zero-argument function object. Each invoke calls the
 * producer again, with no caching here.
 */
package com.velravio.quamera.views

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class QuameRaBaseViewModelsDefault7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {

    override fun invoke() : ViewModelStoreOwner {
        return ownerProducer.invoke();
    }
}
