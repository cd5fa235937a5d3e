/*
 * Produces the view model factory for a lazily resolved store owner as a zero-argument function.
 */
package com.velravio.redblack.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryFromOwner(
	private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

	// Prefer the owner's own default factory, else fall back to the fragment's
	override fun invoke(): ViewModelProvider.Factory {
		// Reading value initializes the lazy owner on first use; an owner without a default
		// factory casts to null.
		val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
		return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
	}
}
