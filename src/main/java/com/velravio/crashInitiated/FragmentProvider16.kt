/*
 * Returns the fragment it was built with on every call, as a zero-argument function.
 */
package com.velravio.crashInitiated

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider16(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
