/*
 * Yields the host activity's ViewModelProvider.Factory so ViewModels requested from a fragment are
 * built in the activity's scope.
 */
package com.velravio.pelnobex.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SpinFragmentActivityFactory(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is detached at the moment this runs.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
