/*
 * Supplies the host activity's ViewModelStore; requireActivity throws when the fragment has no
 * activity.
 */
package com.velravio.quamera.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class QuameRaBaseSpecialInlinedActivityViewModelsDefault1(val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore =
    fragment.requireActivity().viewModelStore
}
