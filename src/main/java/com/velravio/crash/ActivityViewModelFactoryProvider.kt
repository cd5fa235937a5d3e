/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, so the fragment must
 * be attached when invoked.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory>{
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
