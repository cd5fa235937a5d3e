/*
 * Supplies a fixed fragment: every call returns the same instance.
 */
package com.velravio.ralnomex

import androidx.fragment.app.Fragment

class RalnoMexFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
