/*
 * Picks the CreationExtras used to build a ViewModel: the caller's producer wins, then the owner's
 * default extras, and finally an empty set.
 */
package com.velravio.crashInitiated

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ExtrasProvider4(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null are treated alike, so either falls
        // through to the owner.
        val invoke: CreationExtras? = if (extrasProducer == null) null else extrasProducer.invoke()
        // The owner lazy is forced only here; an owner lacking default factory support yields
        // CreationExtras.Empty.
        return invoke ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
