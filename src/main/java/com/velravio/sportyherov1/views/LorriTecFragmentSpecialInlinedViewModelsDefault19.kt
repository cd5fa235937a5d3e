/*
 * Supplies the CreationExtras for creating a ViewModel. It tries the optional extrasProducer first
 * and falls back to the defaults of the lazily resolved owner.
 */
package com.velravio.sportyherov1.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class `LorriTecFragment$special$$inlined$viewModels$default$19`(
    public final val extrasProducer: Function0<CreationExtras?>?,
    public final val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * Example: if the producer is absent or returns null, control moves to the owner, and an owner
     * lacking HasDefaultViewModelProviderFactory yields CreationExtras.Empty. The lazy owner is
     * forced only on that fallback path.
     */
    public override operator fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val creationExtras: CreationExtras? = extrasProducer.invoke()
            if (creationExtras != null) {
                return creationExtras
            }
        }
        val owner: Any = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
