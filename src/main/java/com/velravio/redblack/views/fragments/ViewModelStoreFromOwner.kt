/*
 * Supplies the ViewModelStore of a lazily resolved owner as a zero-argument function.
 */
package com.velravio.redblack.views.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreFromOwner(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0),
	Function0<ViewModelStore> {

	/**
	 * Each call reads the lazy, which initializes the owner on the first call.
	 */
	override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
