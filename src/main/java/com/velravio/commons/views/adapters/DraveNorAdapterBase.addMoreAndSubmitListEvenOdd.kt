/*
 * Maps each DraveNorItem to an adapter row, adds at most one trailing MORE or ARCHIVE_MORE row,
 * and submits the result to the adapter.
 */
package com.velravio.commons.views.adapters

import com.velravio.evenodd.remote.models.DraveNorItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DraveNorAdapterBase.addMoreAndSubmitListEvenOdd(
    draveNorItems: List<DraveNorItem>,
    isViewMore: Boolean,
    isArchiveViewMore: Boolean,
) {
    // isViewMore takes priority over isArchiveViewMore, and an empty input never gets a trailing
    // row, so zero items always yields an empty list.
    val items = if (draveNorItems.isNotEmpty() && isViewMore) {
        draveNorItems.map { item -> DataItem.DraveNorEvenOddTypeItem(item) } + listOf(DataItem.MORE)
    } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
        draveNorItems.map { item -> DataItem.DraveNorEvenOddTypeItem(item) } + listOf(DataItem.ARCHIVE_MORE)
    } else {
        draveNorItems.map { item -> DataItem.DraveNorEvenOddTypeItem(item) }
    }
    // Only submitList runs on Dispatchers.Main; the mapping above runs on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        submitList(items)
    }
}
