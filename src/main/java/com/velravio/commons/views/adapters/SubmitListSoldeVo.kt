/*
 * Calls the adapter's submitList inside withContext(Dispatchers.Main), so callers may invoke it
 * from any dispatcher.
 */
package com.velravio.commons.views.adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitListSoldeVo(
    adapter: DraveNorAdapterBase,
    array: MutableList<DataItem>
) {
    withContext(Dispatchers.Main) {
        adapter.submitList(array)
    }
}
