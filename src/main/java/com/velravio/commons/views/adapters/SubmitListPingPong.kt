/*
 * Suspends the calling coroutine while the adapter's submitList runs with the new rows on the main
 * thread.
 */
package com.velravio.commons.views.adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitListPingPong(adapter: DraveNorAdapterBase, array: MutableList<DataItem>) {
    withContext(Dispatchers.Main) {
        adapter.submitList(array)
    }
}
