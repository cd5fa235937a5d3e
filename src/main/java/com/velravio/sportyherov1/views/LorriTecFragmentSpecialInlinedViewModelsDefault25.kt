/*
 * Chooses the ViewModelProvider.Factory for creating a ViewModel. It takes the default factory of
 * the lazily resolved owner when that owner offers one, and the fragment's default factory
 * otherwise.
 */
package com.velravio.sportyherov1.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class `LorriTecFragment$special$$inlined$viewModels$default$25`(
    public final val fragment: Fragment,
    public final val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Example: an owner that is only a ViewModelStoreOwner gives a null factoryOwner, so the elvis
     * falls through to the fragment. Reading value forces the lazy owner.
     */
    public override operator fun invoke(): ViewModelProvider.Factory {
        val owner: Any = ownerDelegate.value
        val factoryOwner: HasDefaultViewModelProviderFactory? = if (owner is HasDefaultViewModelProviderFactory)
            owner
        else
            null
        return factoryOwner?.defaultViewModelProviderFactory ?:
            fragment.defaultViewModelProviderFactory
    }
}
