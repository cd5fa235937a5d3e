/*
 * Passes each call on to the wrapped producer and returns its owner without caching, so the
 * producer runs on every call.
 */
package com.velravio.pingpong.views

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class PingPongFragmentViewModelsDefault22(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return  ownerProducer.invoke()
    }
}
