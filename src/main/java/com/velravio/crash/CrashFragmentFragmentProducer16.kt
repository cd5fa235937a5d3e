/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment

class CrashFragmentFragmentProducer16(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
