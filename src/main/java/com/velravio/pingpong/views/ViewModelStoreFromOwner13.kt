/*
 * Returns the ViewModelStore of the lazily held owner, resolving the lazy on first use. A value
 * that is not a ViewModelStoreOwner makes the cast throw.
 */
package com.velravio.pingpong.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreFromOwner13(
    private val ownerDelegate: Lazy<*>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
