/*
 * Resolves creation extras in order: the caller's producer, then the owner's default extras when
 * it exposes them, and finally empty extras.
 */
package com.velravio.evenodd.views.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerExtrasProducer4 (
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override
    fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.run{
                defaultViewModelCreationExtras
            }
            ?: CreationExtras.Empty
    }
}
