/*
 * Returns the hosting activity's default ViewModelProvider.Factory on each call, not the
 * fragment's own factory.
 */
package com.velravio.pingpong.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class ActivityFactoryProvider6(
    private val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not yet attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
