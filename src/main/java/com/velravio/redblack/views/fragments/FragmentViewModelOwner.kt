/*
 * A zero-argument function returning the fragment it was built with, usable as a view model owner
 * producer.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentViewModelOwner(private val fragment: Fragment) : Lambda<Fragment>(0),
	Function0<Fragment> {

	override fun invoke(): Fragment = fragment
}
