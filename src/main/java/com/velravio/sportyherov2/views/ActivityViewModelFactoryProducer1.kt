/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, resolving the
 * activity lazily so the fragment only needs to be attached then.
 */
package com.velravio.sportyherov2.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

internal class ActivityViewModelFactoryProducer1(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
