/*
 * Adapts an owner producer into a no-argument function, calling the producer again on each invoke
 * to obtain the ViewModelStoreOwner.
 */
package com.velravio.pelnobex.views

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SpinFragmentOwnerFromProducer12(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
