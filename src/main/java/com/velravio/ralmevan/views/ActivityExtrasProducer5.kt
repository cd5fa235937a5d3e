/*
 * Yields view-model creation extras from the given producer, falling back to the host activity's
 * defaults.
 */
package com.velravio.ralmevan.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer5(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
  /**
   * requireActivity throws if the fragment is detached.
   */
  override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
