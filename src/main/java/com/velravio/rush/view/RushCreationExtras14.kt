package com.velravio.rush.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

class RushCreationExtras14(val extrasProducer:Function0<CreationExtras>?, val lazyOwner:Lazy<ViewModelStoreOwner>)
    : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * Order: explicit extras, then the owner's default extras, then CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        } else {
            // The owner is read only when extrasProducer is absent or returns null.
            var owner = lazyOwner?.value
            return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
