/*
 * Calls the given producer on every invocation and returns the view-model store owner it yields.
 */
package com.elnetia.plugin.elmelio.search

import androidx.lifecycle.ViewModelStoreOwner

private class StoreOwnerProvider(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = producer.invoke()
}
