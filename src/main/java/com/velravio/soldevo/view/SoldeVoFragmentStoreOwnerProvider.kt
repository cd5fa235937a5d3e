/*
 * Calls the producer on every invoke and casts the result; a non-ViewModelStoreOwner result throws
 * ClassCastException.
 */
package com.velravio.soldevo.view

import androidx.lifecycle.ViewModelStoreOwner

class SoldeVoFragmentStoreOwnerProvider(
    private val ownerProducer: Function0<Any?>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
