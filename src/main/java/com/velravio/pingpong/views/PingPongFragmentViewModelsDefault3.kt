/*
 * Supplies the view model store of the lazily resolved owner.
 */
package com.velravio.pingpong.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class PingPongFragmentViewModelsDefault3(private val ownerDelegate: Lazy<*>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // A lazy value that is not a ViewModelStoreOwner makes this cast throw ClassCastException.
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }

}
