/*
 * Chooses CreationExtras in this order: the extras from the caller's producer, then the owner's
 * default extras, then empty extras.
 */
package com.velravio.pingpong.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class PingPongFragmentViewModelsDefault4(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<*>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

     override fun invoke(): CreationExtras {
         // For example, with no producer and an owner that lacks
         // HasDefaultViewModelProviderFactory, the result is CreationExtras.Empty.
         return extrasProducer?.invoke()
            ?: ((ownerDelegate.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
