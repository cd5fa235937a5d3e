/*
 * Supplies CreationExtras for an activity-scoped ViewModel: a non-null result from extrasProducer
 * wins, otherwise the host activity's default extras are used, and requireActivity throws if the
 * fragment is detached.
 */
package com.velravio.sportyherov2.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

internal class ActivityViewModelExtrasProducer1(
    val extrasProducer: Function0<CreationExtras?>?,
    val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
