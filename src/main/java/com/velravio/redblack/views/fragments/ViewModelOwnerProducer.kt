/*
 * Turns any zero-argument producer into one typed as ViewModelStoreOwner by casting its result.
 */
package com.velravio.redblack.views.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProducer(private val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0),
	Function0<ViewModelStoreOwner> {

	/**
	 * A null result, or one that is not a ViewModelStoreOwner, makes the cast throw.
	 */
	override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
