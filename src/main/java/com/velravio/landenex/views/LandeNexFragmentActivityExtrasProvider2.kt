/*
 * Gives view model creation extras from the producer when one is supplied and yields a value.
 * Otherwise it falls back to the activity's defaults.
 */
package com.velravio.landenex.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class LandeNexFragmentActivityExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var result: CreationExtras?
        if (extrasProducer != null) {
            val localResult = extrasProducer.invoke()
            if (localResult != null) {
                result = localResult
            } else {
                result = fragment.requireActivity().defaultViewModelCreationExtras
            }
        } else {
            // A null producer and a producer returning null reach the same activity lookup, which
            // fails if the fragment is detached.
            result = fragment.requireActivity().defaultViewModelCreationExtras
        }
        return result
    }
}
