/*
 * Wraps one fixed Fragment as a zero-argument function; every invocation returns that same
 * fragment.
 */
package com.velravio.landenex.views

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class LandeNexFragmentSpecialInlinedViewModelsDefault11(
    val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke(): Fragment {
        return this.fragment
    }
}
