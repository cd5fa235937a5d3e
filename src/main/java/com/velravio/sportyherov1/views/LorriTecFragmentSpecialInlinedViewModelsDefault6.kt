/*
 * Returns on each call the fragment reference captured at construction, and nothing is created or
 * looked up.
 */
package com.velravio.sportyherov1.views

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class `LorriTecFragment$special$$inlined$viewModels$default$6`(
    public final val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    public override operator fun invoke(): Fragment = fragment
}
