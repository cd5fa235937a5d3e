/*
 * Supplies the fragment itself, returning the same instance passed in on every call.
 */
package com.velravio.sportyherov2.views

import androidx.fragment.app.Fragment

class LorriTecFragmentSpecialInlinedViewModelsDefault21(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
