package com.velravio.quamera.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * An [Activity]-scoped [ViewModelStore] created from the [Fragment]'s [Activity].
 */
class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * requireActivity throws if the fragment is not attached, so this must run only while it is
     * attached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
