/*
 * Forwards each invocation to the wrapped owner producer and returns whatever owner it yields, so
 * nothing is cached here.
 */
package com.velravio.landenex.views

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LandeNexFragmentSpecialInlinedViewModelsDefault12(
    val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke()
    }
}
