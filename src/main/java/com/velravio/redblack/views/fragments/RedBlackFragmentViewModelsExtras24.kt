/*
 * Chooses CreationExtras for ViewModel creation: a given producer's result, else the owner's
 * default extras, else CreationExtras.Empty.
 */
package com.velravio.redblack.views.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class RedBlackFragmentViewModelsExtras24(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    public override operator fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // The Lazy owner is resolved only here, so when a producer is given, the owner is never
        // looked up.
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
