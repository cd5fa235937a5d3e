package com.velravio.rush.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

class RushViewModelStore8(val lazyOwner:Lazy<ViewModelStoreOwner>)
    : Lambda<ViewModelStore>(0),Function0<ViewModelStore> {
    /**
     * View models are kept in the store of the owner that the lazy owner yields.
     */
    override fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}
