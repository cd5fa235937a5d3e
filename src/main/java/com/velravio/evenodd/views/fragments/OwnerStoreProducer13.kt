/*
 * Returns the view-model store of the lazily held owner, initializing that owner on the first
 * invocation.
 */
package com.velravio.evenodd.views.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer13(private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override
    fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
