/*
 * Supplies CreationExtras for a view model: the producer's result when the producer exists and
 * returns non-null, otherwise the host activity's defaults, which needs an attached fragment.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras>{
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
