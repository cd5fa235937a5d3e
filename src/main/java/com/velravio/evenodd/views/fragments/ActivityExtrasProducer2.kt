/*
 * Supplies view-model creation extras from the given producer, or else from the host activity's
 * defaults.
 */
package com.velravio.evenodd.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer2(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity is used only when no producer was given, and requireActivity throws if the
        // fragment is detached.
        return  extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
