/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared with that
 * activity; needs an attached fragment.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
