/*
 * Produces CreationExtras as a zero-argument function object, with three fallbacks in order: the
 * optional producer's result, then the lazily held owner's default extras, then empty extras.
 */
package com.velravio.quamera.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class QuameRaBaseViewModelsDefault9(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    // Falls back from the producer's extras to the owner's defaults, then to empty extras.
    override fun invoke() : CreationExtras {
        val extrasProducer: (() -> CreationExtras?)? = this.extrasProducer;
        // A null producer and a producer that returns null both skip to the owner branch.
        if (extrasProducer != null) {
            val producedExtras: CreationExtras? = extrasProducer.invoke();
            if (producedExtras != null) {
                return producedExtras;
            }
        }
        // The lazy owner is forced only when the producer gives nothing. A producer that supplies
        // extras never causes the owner to be resolved.
        val owner: ViewModelStoreOwner = this.ownerDelegate.value;
        val factoryOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory;
        if (factoryOwner != null) {
            return factoryOwner.defaultViewModelCreationExtras;
        }
        return CreationExtras.Empty;
    }
}
