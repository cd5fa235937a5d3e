/*
 * Yields creation extras for a view model tied to the host activity, behaving the same as
 * ActivityCreationExtrasProvider.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider2(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val fragment: Fragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

	override fun invoke(): CreationExtras {
		val extrasProducer = extrasProducer
		return if (extrasProducer != null) {
			// A missing producer and a null result both fall back to the activity's defaults; this
			// throws when the fragment has no activity.
			extrasProducer.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
		} else {
			fragment.requireActivity().defaultViewModelCreationExtras
		}
	}
}
