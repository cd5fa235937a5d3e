/*
 * Returns the stored fragment on every invocation.
 */
package com.velravio.quamera.views

import androidx.fragment.app.Fragment

class QuameRaBaseSpecialInlinedViewModelsDefault11(val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment =
    fragment
}
