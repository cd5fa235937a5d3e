package com.velravio.rush.view

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import wd0.l_2

class RushViewModelStore8(val owner2:l_2<ViewModelStoreOwner>)
    : Lambda<ViewModelStore>(0),Function0<ViewModelStore> {
    /**
     * View models are kept in the store of the owner that u0_2.a yields.
     */
    override fun invoke(): ViewModelStore = owner2.let{ u0_2.a(it) }.viewModelStore
}
