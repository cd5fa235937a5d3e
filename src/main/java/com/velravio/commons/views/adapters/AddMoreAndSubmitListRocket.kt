/*
 * Maps each item to a rocket row, appends at most one footer row, and submits the list through
 * submitListRocket on the main thread.
 */
package com.velravio.commons.views.adapters

import com.velravio.landenex.model.response.DraveNorItem

suspend fun addMoreAndSubmitListRocket(
    draveNorItems: List<DraveNorItem>,
    isViewMore: Boolean,
    isArchiveViewMore: Boolean,
    adapter: DraveNorAdapterBase
) {
    val landeNexDataItems: MutableList<DataItem> =
        draveNorItems.map { DataItem.DraveNorRocketTypeItem(it) }.toMutableList()
    // MORE wins over ARCHIVE_MORE; empty input gets no footer.
    if (draveNorItems.isNotEmpty() && isViewMore) {
        landeNexDataItems += DataItem.MORE
    } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
        landeNexDataItems += DataItem.ARCHIVE_MORE
    }
    submitListRocket(adapter, landeNexDataItems)

}
