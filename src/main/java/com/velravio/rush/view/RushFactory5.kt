package com.velravio.rush.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.u0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import wd0.l_2

class RushFactory5(
    val fragment1:Fragment,
    val owner1:l_2<ViewModelStoreOwner>): Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Uses the owner's default factory when it has one, otherwise the fragment's own. For example,
     * a parent owner without a default factory falls back to the fragment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read lazily through u0_2.a each time the factory is requested.
        val owner = owner1?.let { u0_2.a(it) }
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment1.defaultViewModelProviderFactory
        }
    }
}
