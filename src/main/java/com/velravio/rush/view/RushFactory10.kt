package com.velravio.rush.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.u0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import wd0.l_2

class RushFactory10(val fragment4:Fragment,val owner4:l_2<ViewModelStoreOwner>)
    : Lambda<ViewModelProvider.Factory>(0),Function0<ViewModelProvider.Factory> {
    /**
     * Same selection as RushFactory5: the owner's default factory if it has one, otherwise the
     * fragment's.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read lazily through u0_2.a when the factory is needed.
        val owner = owner4?.let { u0_2.a(it) }
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment4.defaultViewModelProviderFactory
        }
    }
}
