/*
 * Wraps a fixed fragment as a zero-argument function object, and each invoke returns that same
 * instance.
 */
package com.velravio.quamera.views

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class QuameRaBaseViewModelsDefault6(
    private val owningFragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke() : Fragment {
        return owningFragment;
    }
}
