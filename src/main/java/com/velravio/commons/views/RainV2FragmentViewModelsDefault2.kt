/*
 * Calls the producer and casts its result to `ViewModelStoreOwner`; a result of another type
 * throws `ClassCastException`.
 */
package com.velravio.commons.views

import androidx.lifecycle.ViewModelStoreOwner

class RainV2FragmentViewModelsDefault2(private val ownerProducer: Function0<Any>) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner

}
