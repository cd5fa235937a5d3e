/*
 * Same as FragmentViewModelOwner: returns the captured fragment unchanged on every call.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentViewModelOwner2(private val fragment: Fragment) : Lambda<Fragment>(0),
	Function0<Fragment> {

	override fun invoke(): Fragment = fragment
}
