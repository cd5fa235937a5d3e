/*
 * Wraps a fragment in a zero-argument function that always returns that same fragment.
 */
package com.velravio.evenodd.views.fragments

import androidx.fragment.app.Fragment

internal class FragmentProvider6(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return  fragment
    }
}
