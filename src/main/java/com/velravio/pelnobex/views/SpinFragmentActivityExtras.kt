/*
 * Yields the CreationExtras used when a fragment creates a ViewModel scoped to its host activity.
 */
package com.velravio.pelnobex.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SpinFragmentActivityExtras(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null producer takes priority; otherwise requireActivity throws if the fragment has
        // no host activity at call time.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
