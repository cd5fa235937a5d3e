/*
 * Turns crash-type models into adapter rows for the shared base adapter. submit wraps each model
 * in DataItem.DraveNorCrashTypeItem, adds at most one MORE or ARCHIVE_MORE row, and then hands the
 * list to AddMoreAndSubmitListCrashSubmitCoroutine inside withContext(Dispatchers.Main).
 */
package com.velravio.commons.views.adapters

import com.velravio.crash.remote.models.DraveNorItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the adapter items, appending a "more" entry when requested, then submits them on Dispatchers.Main
class AddMoreAndSubmitListCrashCoroutine(
    private val base: DraveNorAdapterBase,
    private val draveNorItems: MutableList<DraveNorItem>,
    private val isViewMore: Boolean,
    private val isArchiveViewMore: Boolean,
) {
    suspend fun submit() {
        // A marker row is added only when there are items. An empty input gives an empty list even
        // if a flag is set, and that empty list is still submitted.
        val list = if (draveNorItems.isNotEmpty() && isViewMore) {
            mutableListOf<DataItem>().apply {
                addAll(draveNorItems.map { DataItem.DraveNorCrashTypeItem(it) })
                add(DataItem.MORE)
            }
        } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
            mutableListOf<DataItem>().apply {
                addAll(draveNorItems.map { DataItem.DraveNorCrashTypeItem(it) })
                add(DataItem.ARCHIVE_MORE)
            }
        } else {
            draveNorItems.map { DataItem.DraveNorCrashTypeItem(it) }.toMutableList()
        }

        withContext(Dispatchers.Main) {
            AddMoreAndSubmitListCrashSubmitCoroutine(base, list).submit()
        }
    }
}
