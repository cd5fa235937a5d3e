/*
 * Returns the host activity's view-model store, and requireActivity throws if the fragment is
 * detached.
 */
package com.velravio.ralmevan.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer7(private val fragment: Fragment) : () -> ViewModelStore {
  override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
