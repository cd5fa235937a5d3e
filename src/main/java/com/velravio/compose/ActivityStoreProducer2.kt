/*
 * Gives the host activity's ViewModelStore; requireActivity throws IllegalStateException while the
 * fragment is detached.
 */
package com.velravio.compose

import androidx.fragment.app.Fragment

internal class ActivityStoreProducer2(
  private val `$this_activityViewModels`: Fragment
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {

  override fun invoke(): androidx.lifecycle.ViewModelStore = `$this_activityViewModels`.requireActivity().viewModelStore
}
