/*
 * Wraps a fragment in a function type that always returns that same instance.
 */
package com.velravio.sportyherov1.views

import androidx.fragment.app.Fragment

class OwnerFragmentProducer3(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
