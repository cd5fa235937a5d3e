/*
 * Returns the host activity's default factory, so activity-scoped view models are built as the
 * activity itself would build them.
 */
package com.velravio.compose

import androidx.fragment.app.Fragment

internal class ActivityFactoryProducer2(
  private val `$this_activityViewModels`: Fragment
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {

  override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = `$this_activityViewModels`.requireActivity().defaultViewModelProviderFactory
}
