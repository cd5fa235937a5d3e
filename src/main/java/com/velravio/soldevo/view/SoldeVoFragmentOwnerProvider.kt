/*
 * Returns the same fragment it was built with on every call.
 */
package com.velravio.soldevo.view

import androidx.fragment.app.Fragment

class SoldeVoFragmentOwnerProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
