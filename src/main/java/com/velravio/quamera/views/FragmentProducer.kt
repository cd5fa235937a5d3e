/*
 * Hands back the fragment it was built with, on each call.
 */
package com.velravio.quamera.views

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment : Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
