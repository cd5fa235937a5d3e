/*
 * Returns the same wrapped Fragment on every call, as a function.
 */
package com.dorrimex.android.sportytv.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
