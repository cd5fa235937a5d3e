/*
 * Returns the captured fragment, unchanged, whenever it is invoked.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class CrashViewModelDefault15(private val fragment: Fragment) : Function0<Fragment> {
	override fun invoke(): Fragment = fragment
}
