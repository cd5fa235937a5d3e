/*
 * Builds the Loaded UI state from loaded history data, giving each item a local date and time, a
 * gift breakdown and an opened flag, while passing paging fields through unchanged.
 */
package com.velravio.beldanix.conponent.bethsitory

import com.velravio.beldanix.domain.data.RCDraveNor

internal interface RCDraveNorMapper {

    fun RCDraveNor.HasData.toUiState(
        loadMoreState: RCLoadMoreState,
        openedItemIds: kotlinx.collections.immutable.ImmutableList<Int>
    ): RCDraveNorState.Loaded = RCDraveNorState.Loaded(
        items = kotlinx.collections.immutable.persistentListOf<RCDraveNorItemState>().addAll(list.map { item ->
            RCDraveNorItemState(
                item = item,
                date = item.createdAt.toLocalDateString(),
                time = item.createdAt.toLocalTimeString(),
                gift = item.createGift(),
                isOpened = item.id in openedItemIds
            )
        }),
        offset = offset,
        isEnded = isEnded,
        loadMoreState = loadMoreState
    )
}
