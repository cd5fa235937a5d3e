/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call.
 */
package com.velravio.crazyrider.views

import androidx.fragment.app.Fragment

class ViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
