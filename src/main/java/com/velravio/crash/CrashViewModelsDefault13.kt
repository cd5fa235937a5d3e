/*
 * Returns the view-model store of a lazily held owner.
 */
package com.velravio.crash

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class CrashViewModelsDefault13(private val ownerDelegate: Lazy<ViewModelStoreOwner>): kotlin.jvm.internal.Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * The first call initializes the lazy owner, and later calls reuse that same owner and read
     * its store again.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
