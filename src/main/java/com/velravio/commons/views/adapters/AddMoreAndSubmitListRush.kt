/*
 * Maps each item to a rush row, adds at most one footer, then submits via submitListRush.
 */
package com.velravio.commons.views.adapters

import com.velravio.rush.model.response.DraveNorItem

suspend fun addMoreAndSubmitListRush(draveNorItems: List<DraveNorItem>, isViewMore : Boolean, isArchiveViewMore : Boolean, adapter: DraveNorAdapterBase) {
    val rushDataItems: MutableList<DataItem> = draveNorItems.map { DataItem.DraveNorRushTypeItem(it) }.toMutableList()
    // MORE takes precedence over ARCHIVE_MORE; an empty input is submitted without any footer.
    if (draveNorItems.isNotEmpty() && isViewMore){
        rushDataItems += DataItem.MORE
    } else if(draveNorItems.isNotEmpty() && isArchiveViewMore){
        rushDataItems += DataItem.ARCHIVE_MORE
    }
    submitListRush(adapter, rushDataItems)

}
