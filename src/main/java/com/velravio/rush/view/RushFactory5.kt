/*
 * Chooses the ViewModelProvider.Factory for a lazily created view model. The owner's default
 * factory wins when the owner provides one, and the fragment's default factory covers every other
 * owner.
 */
package com.velravio.rush.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

class RushFactory5(
    val fragment:Fragment,
    val lazyOwner:Lazy<ViewModelStoreOwner>): Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read lazily through the lazy owner each time the factory is requested.
        val owner = lazyOwner?.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Used when the owner does not implement HasDefaultViewModelProviderFactory, so a
            // factory is returned for any owner.
            fragment.defaultViewModelProviderFactory
        }
    }
}
