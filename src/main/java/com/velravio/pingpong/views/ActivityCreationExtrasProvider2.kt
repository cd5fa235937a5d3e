/*
 * Supplies CreationExtras for a view model. It returns the optional producer's result, and falls
 * back to the hosting activity's default extras when the producer is absent or returns null.
 */
package com.velravio.pingpong.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class ActivityCreationExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        return if (factoryPromise != null) {
            factoryPromise
        } else {
            // requireActivity throws while the fragment is not attached, so this fallback is only
            // valid after attachment.
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
