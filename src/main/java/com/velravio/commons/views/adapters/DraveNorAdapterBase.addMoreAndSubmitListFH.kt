/*
 * Wraps each FHDraveNorItem as an FH-typed adapter row, appends at most one MORE or ARCHIVE_MORE
 * row, and submits the list to the adapter.
 */
package com.velravio.commons.views.adapters

import com.velravio.quamera.network.models.FHDraveNorItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DraveNorAdapterBase.addMoreAndSubmitListFH(
    draveNorItems: List<FHDraveNorItem>,
    isViewMore: Boolean,
    isArchiveViewMore: Boolean,
) {
    // If both flags are true, only MORE is appended. With no items, neither flag adds a row, so
    // the adapter receives an empty list.
    val items = if (draveNorItems.isNotEmpty() && isViewMore) {
        draveNorItems.map { item -> DataItem.FHDraveNorTypeItem(item) } + listOf(DataItem.MORE)
    } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
        draveNorItems.map { item -> DataItem.FHDraveNorTypeItem(item) } + listOf(DataItem.ARCHIVE_MORE)
    } else {
        draveNorItems.map { item -> DataItem.FHDraveNorTypeItem(item) }
    }
    // The list is built before this switch, and only the adapter submission runs on the main
    // dispatcher.
    withContext(Dispatchers.Main) {
        submitList(items)
    }
}
