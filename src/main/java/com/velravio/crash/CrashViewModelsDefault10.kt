/*
 * Chooses a view-model factory from a lazily obtained owner, and reading the lazy value creates
 * the owner if it does not yet exist.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

/**
 * For example, an owner that does not implement HasDefaultViewModelProviderFactory makes the safe
 * cast null, so the fragment's factory is returned.
 */
class CrashViewModelsDefault10(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>): kotlin.jvm.internal.Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    // Use the owner's default factory when it offers one, otherwise the fragment's.
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
