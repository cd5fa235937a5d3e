/*
 * Returns the fragment it was given on every call, without any lookup or check.
 */
package com.velravio.pingpong.views

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class ViewModelOwnerProvider16(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
