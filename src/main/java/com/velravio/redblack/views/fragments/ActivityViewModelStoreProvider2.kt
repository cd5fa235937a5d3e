/*
 * Returns the activity's ViewModelStore like ActivityViewModelStoreProvider; the store is fetched
 * per call, which requires the fragment to be attached.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
	Function0<ViewModelStore> {

	override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
