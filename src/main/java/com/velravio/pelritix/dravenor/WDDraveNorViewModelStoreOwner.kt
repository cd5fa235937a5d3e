/*
 * Holds a separate ViewModelStore. clear() calls onCleared on each stored view model and empties
 * the store.
 */
package com.velravio.pelritix.dravenor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class WDDraveNorViewModelStoreOwner : ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    fun clear() {
        viewModelStore.clear()
    }
}
