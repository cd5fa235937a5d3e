package com.velravio.rush.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.u0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import wd0.l_2

class RushFactory15(val fragment6:Fragment,val owner6:l_2<ViewModelStoreOwner>)
    : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Prefers the owner's default factory and falls back to fragment6's when the owner lacks one.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read lazily through u0_2.a at call time.
        val owner = owner6?.let { u0_2.a(it) }
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment6.defaultViewModelProviderFactory
        }
    }
}
