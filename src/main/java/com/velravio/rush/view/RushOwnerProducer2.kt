/*
 * Adapts a ViewModelStoreOwner producer into a zero-argument function object, calling it again on
 * each invoke.
 */
package com.velravio.rush.view

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class RushOwnerProducer2(val ownerProducer:Function0<ViewModelStoreOwner>)
    : Lambda<ViewModelStoreOwner>(0),Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
