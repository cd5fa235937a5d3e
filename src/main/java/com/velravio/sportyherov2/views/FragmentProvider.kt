/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call.
 */
package com.velravio.sportyherov2.views

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

internal class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
