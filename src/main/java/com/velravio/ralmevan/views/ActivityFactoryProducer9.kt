/*
 * Supplies the host activity's default view-model factory, read anew on each call.
 */
package com.velravio.ralmevan.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer9(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  /**
   * Throws while the fragment is detached.
   */
  override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
