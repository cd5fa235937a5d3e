/*
 * Picks the CreationExtras for a view model scoped to the host activity of
 * `$this_activityViewModels`: the optional `$extrasProducer` is used if given, otherwise the
 * activity's default extras.
 */
package com.velravio.compose

import androidx.fragment.app.Fragment

internal class ActivityExtrasProducer1(
  private val `$extrasProducer`: kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras>?,
  private val `$this_activityViewModels`: Fragment
) : kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {

  override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
    val producer: kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras>? = `$extrasProducer`
    if (producer != null) {
      // A null result from the producer also falls back to the activity's default extras.
      return producer.invoke() ?: `$this_activityViewModels`.requireActivity().defaultViewModelCreationExtras
    }
    // requireActivity throws IllegalStateException when the fragment is not attached, so this must
    // only run after attachment.
    return `$this_activityViewModels`.requireActivity().defaultViewModelCreationExtras
  }
}
