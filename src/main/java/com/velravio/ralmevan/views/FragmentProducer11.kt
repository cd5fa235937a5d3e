/*
 * Returns the fragment given at construction, unchanged, on every call.
 */
package com.velravio.ralmevan.views

import androidx.fragment.app.Fragment

class FragmentProducer11(private val fragment: Fragment) : () -> Fragment {
  override operator fun invoke(): Fragment = fragment
}
