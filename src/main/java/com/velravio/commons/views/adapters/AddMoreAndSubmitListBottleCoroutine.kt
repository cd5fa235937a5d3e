/*
 * Turns bottle-type models into adapter rows and hands them to the adapter on the main thread.
 * submit wraps each model in DataItem.DraveNorBottleTypeItem and may append one marker row. It
 * then switches to Dispatchers.Main and passes the list to
 * AddMoreAndSubmitListBottleSubmitCoroutine, which calls submitList on the shared base.
 */
package com.velravio.commons.views.adapters

import com.velravio.pelnobex.remote.models.DraveNorItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the adapter items, appending a "more" entry when requested, then submits them on Dispatchers.Main
class AddMoreAndSubmitListBottleCoroutine(
    private val base: DraveNorAdapterBase,
    private val draveNorItems: MutableList<DraveNorItem>,
    private val isViewMore: Boolean,
    private val isArchiveViewMore: Boolean,
) {
    suspend fun submit() {
        // isViewMore is tested first, so with both flags set only MORE is added. For example,
        // three items with isViewMore give four rows, with MORE last.
        val list = if (draveNorItems.isNotEmpty() && isViewMore) {
            mutableListOf<DataItem>().apply {
                addAll(draveNorItems.map { DataItem.DraveNorBottleTypeItem(it) })
                add(DataItem.MORE)
            }
        } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
            mutableListOf<DataItem>().apply {
                addAll(draveNorItems.map { DataItem.DraveNorBottleTypeItem(it) })
                add(DataItem.ARCHIVE_MORE)
            }
        } else {
            draveNorItems.map { DataItem.DraveNorBottleTypeItem(it) }.toMutableList()
        }

        withContext(Dispatchers.Main) {
            AddMoreAndSubmitListBottleSubmitCoroutine(base, list).submit()
        }
    }
}
