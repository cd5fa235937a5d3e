/*
 * Builds the CreationExtras for a view model scoped to the hosting activity. A producer given by
 * the caller is used when it returns non-null extras; otherwise the activity's default extras are
 * used.
 */
package com.velravio.landenex.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class LandeNexFragmentActivityExtrasProvider(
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
                // requireActivity throws when the fragment is not attached, so invoke this only
                // while it is attached.
                result = fragment.requireActivity().defaultViewModelCreationExtras
            }
        } else {
            result = fragment.requireActivity().defaultViewModelCreationExtras
        }
        return result
    }
}
