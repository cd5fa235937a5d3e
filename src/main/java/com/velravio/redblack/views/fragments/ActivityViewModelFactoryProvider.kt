/*
 * Supplies the host activity's default view model factory as a zero-argument function.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
	Function0<ViewModelProvider.Factory> {

	/**
	 * Resolved on each call, so requireActivity throws if the fragment is detached at that moment.
	 */
	override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
