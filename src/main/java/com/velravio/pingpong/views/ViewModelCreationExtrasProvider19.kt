/*
 * Supplies CreationExtras in order of preference: the producer's non-null result, then the owner's
 * default extras, then CreationExtras.Empty.
 */
package com.velravio.pingpong.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class ViewModelCreationExtrasProvider19(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        return if (factoryPromise != null) {
            factoryPromise
        } else {
            // The lazy owner is only read on this fallback path. An owner lacking
            // HasDefaultViewModelProviderFactory yields Empty rather than null.
            val owner = ownerDelegate.value
            ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)
        }
    }
}
