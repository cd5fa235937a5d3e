/*
 * Supplies the host activity's ViewModelStore as a zero-argument function, so view models stored
 * there are shared with the activity.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
	Function0<ViewModelStore> {

	override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
