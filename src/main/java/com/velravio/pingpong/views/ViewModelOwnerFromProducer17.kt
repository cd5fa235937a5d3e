/*
 * Calls the untyped producer and casts its result to ViewModelStoreOwner. A null or differently
 * typed result makes the cast throw.
 */
package com.velravio.pingpong.views

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ViewModelOwnerFromProducer17(
    private val ownerProducer: Function0<*>,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
