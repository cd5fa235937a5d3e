package com.velravio.sportyherov2.views

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Capture class that acts as a callback
 */
internal class LorriTecOwnerProducer7(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {

    /**
     * Invoked when the lambda is called with no arguments.
     */
    override fun invoke(): ViewModelStoreOwner {
        // Calls the wrapped producer on every invocation, so a new owner may come back each time.
        return ownerProducer.invoke()
    }

}
