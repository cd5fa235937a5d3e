/*
 * Returns the host activity's view-model store on each call, and requireActivity throws if the
 * fragment is not attached.
 */
package com.velravio.evenodd.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer4(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
