/*
 * Returns a lambda that reads the host activity's default ViewModel factory each time it is
 * called.
 */
package com.velravio.sportyherov1.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun ActivityViewModelFactoryProducer2(fragment: Fragment): () -> ViewModelProvider.Factory =
  { fragment.requireActivity().defaultViewModelProviderFactory }
