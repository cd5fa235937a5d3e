/*
 * Returns the hosting activity's ViewModelStore, so view models kept there outlive the fragment.
 */
package com.velravio.pingpong.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class ActivityViewModelStoreProvider1(
    private val fragment: Fragment,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
