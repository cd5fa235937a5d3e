/*
 * Exposes the activity's ViewModelStore to view model lookups from this fragment, and requires
 * attachment.
 */
package com.velravio.landenex.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LandeNexFragmentActivityStoreProvider2(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
