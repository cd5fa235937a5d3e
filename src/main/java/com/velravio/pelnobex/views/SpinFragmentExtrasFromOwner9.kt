/*
 * Supplies CreationExtras for ViewModel creation, preferring a given producer, then the Lazy
 * owner's default extras, and otherwise returning CreationExtras.Empty.
 */
package com.velravio.pelnobex.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SpinFragmentExtrasFromOwner9(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // With a producer present the Lazy owner is never touched; without one, an owner that is
        // not HasDefaultViewModelProviderFactory ends in Empty.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
