/*
 * Hands back the wrapped fragment for APIs that take the view model owner as a function.
 */
package com.velravio.landenex.views

import androidx.fragment.app.Fragment

class LandeNexFragmentViewModelOwnerProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
