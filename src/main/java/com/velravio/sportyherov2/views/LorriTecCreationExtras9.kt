/*
 * Resolves the CreationExtras used when a view model is built lazily.
 */
package com.velravio.sportyherov2.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LorriTecCreationExtras9(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    /**
     * Invoked when the lambda is called with no arguments.
     */
    override fun invoke(): CreationExtras {
        // A producer that is null or returns null falls through to the owner's
        // defaultViewModelCreationExtras, and an owner without HasDefaultViewModelProviderFactory
        // falls through to CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
