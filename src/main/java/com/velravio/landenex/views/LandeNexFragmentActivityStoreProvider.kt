/*
 * Returns the hosting activity's ViewModelStore, so view models kept there are shared with the
 * activity.
 */
package com.velravio.landenex.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LandeNexFragmentActivityStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
