/*
 * Submits the list to the adapter on the main dispatcher, suspending the caller until done.
 */
package com.velravio.commons.views.adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitListRocket(
    adapter: DraveNorAdapterBase, array: MutableList<DataItem>
) {
    withContext(Dispatchers.Main) {
        adapter.submitList(array)
    }
}
