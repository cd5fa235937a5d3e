/*
 * Hands back the fragment it was built with each time it is invoked.
 */
package com.elnetia.plugin.elmelio.search

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider2(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
