package com.velravio.rush.view

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import wd0.l_2

class RushViewModelStore3(val owner1:l_2<ViewModelStoreOwner>)
    : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Returns the store of the owner that u0_2.a yields, so view models live as long as that
     * owner.
     */
    override fun invoke(): ViewModelStore = owner1.let{ u0_2.a(it) }.viewModelStore
}
