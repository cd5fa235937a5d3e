/*
 * Supplies CreationExtras from the first source that yields a value: the explicit extras producer,
 * then the lazily resolved owner's default extras, then CreationExtras.Empty.
 */
package com.velravio.landenex.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class LandeNexFragmentSpecialInlinedViewModelsDefault9(
    val extrasProducer: Function0<CreationExtras>?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A missing producer, or one returning null, falls through to the owner, so the owner Lazy
        // is forced only on that path.
        val extras = this.extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = this.ownerDelegate.value
        val factoryOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
        if (factoryOwner != null) {
            return factoryOwner.defaultViewModelCreationExtras
        }
        // Reached only when the owner does not implement HasDefaultViewModelProviderFactory.
        return CreationExtras.Empty
    }
}
