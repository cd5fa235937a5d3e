/*
 * Supplies the ViewModelStore of a lazily resolved owner, so view models live in that owner's
 * store.
 */
package com.velravio.sportyherov2.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Nothing is resolved until invoke reads ownerDelegate.value.
 */
internal class LorriTecViewModelStore8(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    /**
     * Invoked when the lambda is called with no arguments.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
