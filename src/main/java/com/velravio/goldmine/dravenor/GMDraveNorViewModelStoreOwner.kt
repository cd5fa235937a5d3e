/*
 * Owns its own ViewModelStore; clear discards every view model held in it.
 */
package com.velravio.goldmine.dravenor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GMDraveNorViewModelStoreOwner: ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()

    fun clear() {
        viewModelStore.clear()
    }
}
