/*
 * Gives the caller's extras when extrasProducer is set and returns non-null, otherwise falls back
 * to the default CreationExtras of the fragment's activity, which must be attached.
 */
package com.velravio.sportyherov2.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

internal class ActivityViewModelExtrasProducer2(
    val extrasProducer: Function0<CreationExtras?>?,
    val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
