/*
 * Wraps each item as a ping-pong row, adds at most one footer row, and submits the result.
 */
package com.velravio.commons.views.adapters

import com.velravio.pingpong.remote.models.DraveNorItem

suspend fun addMoreAndSubmitListPingPong(
    draveNorItems: List<DraveNorItem>,
    isViewMore: Boolean,
    isArchiveViewMore: Boolean,
    adapter: DraveNorAdapterBase
) {

    val pingPongDataItems: MutableList<DataItem> =
        draveNorItems.map { DataItem.DraveNorPingPongTypeItem(it) }.toMutableList()
    // Both flags true adds only MORE; an empty input gets no footer and submits an empty list.
    if (draveNorItems.isNotEmpty() && isViewMore) {
        pingPongDataItems += DataItem.MORE

    } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
        pingPongDataItems += DataItem.ARCHIVE_MORE
    }
    submitListPingPong(adapter, pingPongDataItems)

}
