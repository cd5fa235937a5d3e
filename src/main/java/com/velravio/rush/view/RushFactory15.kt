package com.velravio.rush.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

class RushFactory15(val fragment:Fragment,val lazyOwner:Lazy<ViewModelStoreOwner>)
    : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Prefers the owner's default factory and falls back to the fragment's when the owner lacks one.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read lazily through the lazy owner at call time.
        val owner = lazyOwner?.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
