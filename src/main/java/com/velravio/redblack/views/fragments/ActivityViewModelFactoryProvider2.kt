/*
 * Gives the same activity-default factory as ActivityViewModelFactoryProvider, wrapped as a
 * zero-argument function.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider2(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
	Function0<ViewModelProvider.Factory> {

	/**
	 * Looked up at each invocation, so the fragment must be attached when this runs.
	 */
	override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
