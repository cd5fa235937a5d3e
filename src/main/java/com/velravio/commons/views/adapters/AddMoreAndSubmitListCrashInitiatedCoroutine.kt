/*
 * Turns crash-initiated models into adapter rows for the shared base adapter. submit maps each
 * model to DataItem.DraveNorCrashInitiatedTypeItem, appends MORE or ARCHIVE_MORE when the input is
 * non-empty and a flag is set, and passes the result to
 * AddMoreAndSubmitListCrashInitiatedSubmitCoroutine on the main dispatcher.
 */
package com.velravio.commons.views.adapters

import com.velravio.crashInitiated.model.response.DraveNorItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the adapter items, appending a "more" entry when requested, then submits them on Dispatchers.Main
class AddMoreAndSubmitListCrashInitiatedCoroutine(
    private val base: DraveNorAdapterBase,
    private val draveNorItems: MutableList<DraveNorItem>,
    private val isViewMore: Boolean,
    private val isArchiveViewMore: Boolean,
) {
    suspend fun submit() {
        // MORE takes precedence over ARCHIVE_MORE. Two items with both flags true give two item
        // rows followed by MORE.
        val list = if (draveNorItems.isNotEmpty() && isViewMore) {
            mutableListOf<DataItem>().apply {
                addAll(draveNorItems.map { DataItem.DraveNorCrashInitiatedTypeItem(it) })
                add(DataItem.MORE)
            }
        } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
            mutableListOf<DataItem>().apply {
                addAll(draveNorItems.map { DataItem.DraveNorCrashInitiatedTypeItem(it) })
                add(DataItem.ARCHIVE_MORE)
            }
        } else {
            draveNorItems.map { DataItem.DraveNorCrashInitiatedTypeItem(it) }.toMutableList()
        }

        // The list is built on the caller's dispatcher. Only the submitList call is moved onto
        // Main.
        withContext(Dispatchers.Main) {
            AddMoreAndSubmitListCrashInitiatedSubmitCoroutine(base, list).submit()
        }
    }
}
