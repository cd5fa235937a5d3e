package com.dorrimex.android.sportytv.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras if any, else the owner's default extras, else empty extras.
class CreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val storeOwner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * storeOwner is resolved only when function is null; an owner without a default factory yields
     * Empty.
     */
    override fun invoke(): CreationExtras = function?.invoke()
        ?: (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
