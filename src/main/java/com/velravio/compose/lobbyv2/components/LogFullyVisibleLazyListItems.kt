/*
 * Logs each list item when it becomes fully visible in the lazy list's viewport, and again if it
 * leaves and comes back. A snapshot flow over the visible items keeps only the indices lying
 * wholly inside the viewport and drops unchanged results. It then reports the indices missing from
 * the previous pass before replacing that set.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
fun <T> LazyListState.LogFullyVisibleLazyListItems(
    items: List<T>,
    onLog: (index: Int, item: T) -> Unit
) {
    // Remembered across recompositions, this holds the indices that were fully visible on the last
    // pass.
    val previousVisible = remember { mutableSetOf<Int>() }
    // The list is read through updated state, so the running effect sees the newest list without
    // restarting, and an index past its end is skipped.
    val currentItems = rememberUpdatedState(items)
    LaunchedEffect(this) {
        snapshotFlow { layoutInfo.visibleItemsInfo }
            .map { visible ->
                // keep only items that lie completely inside the viewport
                val start = layoutInfo.viewportStartOffset
                val end = layoutInfo.viewportEndOffset
                visible
                    .filter { it.offset >= start && (it.offset + it.size) <= end }
                    .map { it.index }
            }
            .distinctUntilChanged()
            .collectLatest { fullyVisible ->
                // log only newly visible indices
                fullyVisible
                    .filter { it !in previousVisible }
                    .forEach { idx ->
                        currentItems.value.getOrNull(idx)?.let { item ->
                            onLog(idx, item)
                        }
                    }
                // replace the set with the current visible ones so we can detect re-appearing items
                previousVisible.clear()
                previousVisible.addAll(fullyVisible)
            }
    }
}
