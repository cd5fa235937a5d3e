package com.velravio.commons.views.adapters

import com.velravio.ralmevan.model.response.DraveNorItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps RalmeVan history rows to adapter items and submits them; a footer row is added only when
 * the list is non-empty.
 */
internal suspend fun DraveNorAdapterBase.addMoreAndSubmitListRalmeVan(
    draveNorItems: List<DraveNorItem>,
    isViewMore: Boolean,
    isArchiveViewMore: Boolean
) {
    // View-more wins over archive-view-more: if both flags are true, only MORE is appended. An
    // empty input yields an empty list with no footer.
    val list =
        if (draveNorItems.isNotEmpty() && isViewMore) {
            draveNorItems.map { DataItem.DraveNorRalmeVanTypeItem(it) } + listOf(DataItem.MORE)
        } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
            draveNorItems.map { DataItem.DraveNorRalmeVanTypeItem(it) } + listOf(DataItem.ARCHIVE_MORE)
        } else {
            draveNorItems.map { DataItem.DraveNorRalmeVanTypeItem(it) }
        }
    // The adapter must be updated on the main thread
    withContext(Dispatchers.Main) {
        submitList(list)
    }
}
