/*
 * Supplies creation extras for activity-scoped view models and prefers the producer's result when
 * a producer is given.
 */
package com.velravio.quamera.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class QuameRaBaseSpecialInlinedActivityViewModelsDefault2(
  val extrasProducer: (() -> CreationExtras?)?,
  val fragment: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras =
    if (extrasProducer == null) {
            fragment.requireActivity().defaultViewModelCreationExtras
        } else {
            // A null result from the producer also falls back to the activity's default extras.
            extrasProducer.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
}
