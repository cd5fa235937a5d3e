/*
 * Returns creation extras for an activity-scoped view model as a zero-argument function.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val fragment: Fragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

	override fun invoke(): CreationExtras {
		val extrasProducer = extrasProducer
		return if (extrasProducer != null) {
			// A null producer result also falls back to the activity's defaults; requireActivity
			// throws if the fragment is detached.
			extrasProducer.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
		} else {
			fragment.requireActivity().defaultViewModelCreationExtras
		}
	}
}
