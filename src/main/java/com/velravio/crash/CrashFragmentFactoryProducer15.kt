/*
 * Chooses the ViewModel factory. It uses the owner's default factory when the owner provides one,
 * and otherwise the given fragment's default factory.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class CrashFragmentFactoryProducer15(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner on the first invoke, and later calls reuse that same
        // instance.
        val storeOwner = owner.value
        return when (storeOwner) {
            is HasDefaultViewModelProviderFactory -> storeOwner.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
