package com.velravio.sportyherov2.views

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Capture class that acts as a callback
 */
internal class LorriTecFragmentOwner6(private val fragment: Fragment) : Lambda<Fragment>(0),
    Function0<Fragment> {
    /**
     * Invoked when the lambda is called with no arguments.
     */
    override fun invoke(): Fragment {
        // Returns the fragment captured at construction, so every call yields the same instance.
        return fragment
    }

}
