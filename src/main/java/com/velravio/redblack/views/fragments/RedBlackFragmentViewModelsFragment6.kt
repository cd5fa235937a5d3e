/*
 * Returns the fragment given at construction, the same instance on every call, as a no-argument
 * function.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class RedBlackFragmentViewModelsFragment6(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    public override operator fun invoke(): Fragment = fragment
}
