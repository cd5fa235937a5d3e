package com.velravio.quamera.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * An [Activity]-scoped [CreationExtras]
 *
 * Extras will be provided by [Fragment]'s [Activity] `defaultViewModelCreationExtras` or [extrasProducer] if
 * [extrasProducer] isn't `null`
 */
class ActivityCreationExtras(private val extrasProducer: (() -> CreationExtras?)?, val fragment : Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result from extrasProducer wins. If it is null or missing, the activity's
        // default extras are used.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
