/*
 * Supplies CreationExtras for a lazily created view model from a fallback chain.
 */
package com.velravio.sportyherov2.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LorriTecCreationExtras4(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    /**
     * Invoked when the lambda is called with no arguments.
     */
    override fun invoke(): CreationExtras {
        // The caller's producer wins if it returns non-null, else the owner's default extras when
        // it offers them, else CreationExtras.Empty; reading ownerDelegate.value forces the lazy
        // owner.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
