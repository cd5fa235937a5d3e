package com.velravio.rush.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

class RushFactory15(val fragment6:Fragment,val owner6:Lazy<ViewModelStoreOwner>)
    : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Prefers the owner's default factory and falls back to fragment6's when the owner lacks one.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read lazily through the lazy owner at call time.
        val owner = owner6?.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment6.defaultViewModelProviderFactory
        }
    }
}
