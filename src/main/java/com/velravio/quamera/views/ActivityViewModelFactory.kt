package com.velravio.quamera.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * An [Activity]-scoped [ViewModelProvider.Factory] instance created from the [Fragment]'s [Activity].
 */
class ActivityViewModelFactory(private val fragment : Fragment) : () -> ViewModelProvider.Factory {
    /**
     * The factory is read from the activity, not the fragment, and this throws if the fragment is
     * detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
