/*
 * Wraps each DraveNorItem from the hero models as a hero-typed row, adds at most one trailing MORE
 * or ARCHIVE_MORE row, and submits the list.
 */
package com.velravio.commons.views.adapters

import com.velravio.sportyherov2.remote.models.DraveNorItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DraveNorAdapterBase.addMoreAndSubmitListHero(
    draveNorItems: List<DraveNorItem>,
    isViewMore: Boolean,
    isArchiveViewMore: Boolean,
) {
    // isViewMore is checked first, so it decides the result when both flags are set. Empty input
    // skips both branches and maps to an empty list.
    val items = if (draveNorItems.isNotEmpty() && isViewMore) {
        draveNorItems.map { item -> DataItem.DraveNorHeroTypeItem(item) } + listOf(DataItem.MORE)
    } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
        draveNorItems.map { item -> DataItem.DraveNorHeroTypeItem(item) } + listOf(DataItem.ARCHIVE_MORE)
    } else {
        draveNorItems.map { item -> DataItem.DraveNorHeroTypeItem(item) }
    }
    // Only the adapter submission moves to Dispatchers.Main; the mapping stays on the calling
    // coroutine's dispatcher.
    withContext(Dispatchers.Main) {
        submitList(items)
    }
}
