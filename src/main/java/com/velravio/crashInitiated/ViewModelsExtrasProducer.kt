/*
 * Supplies creation extras in order of preference. First come the caller's extras if they are
 * non-null. Next come the owner's defaults when it implements HasDefaultViewModelProviderFactory,
 * and finally CreationExtras.Empty.
 */
package com.velravio.crashInitiated

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasValue = extrasProducer?.invoke()
        if (extrasValue != null) {
            return extrasValue;
        }
        // ownerLazy is only read once no extras were supplied, so a non-null producer result never
        // forces the owner.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty;
    }
}
