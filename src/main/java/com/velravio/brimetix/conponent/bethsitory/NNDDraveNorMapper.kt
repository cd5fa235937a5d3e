/*
 * Turns a loaded history page into UI state: the public extension builds a Loaded state and passes
 * each item through the private per-item mapper, which formats amounts and timestamps and builds
 * gift state with helpers from the companion Kt file. Whether an item is open comes from the
 * caller's list of opened ids.
 */
package com.velravio.brimetix.conponent.bethsitory

import com.velravio.brimetix.domain.data.NNDDraveNor
import com.velravio.brimetix.domain.data.NNDDraveNorItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal interface NNDDraveNorMapper {
    fun NNDDraveNor.HasData.toUiState(
        loadMoreState: NNDLoadMoreState,
        openedItemIds: ImmutableList<Int>
    ): NNDDraveNorState.Loaded {
        return NNDDraveNorState.Loaded(
            items = list.map {
                // The in check scans the whole id list for each item; an id that is not in the
                // list maps to closed.
                it.toUiState(isOpen = it.id in openedItemIds)
            }.toImmutableList(),
            offset = offset,
            isEnded = isEnded,
            loadMoreState = loadMoreState
        )
    }

    private fun NNDDraveNorItem.toUiState(isOpen: Boolean): NNDDraveNorItemState {
        return NNDDraveNorItemState(
            id = this.id,
            isOpen = isOpen,
            giftState = createGift(this),
            date = this.createdAt.toLocalDateString(),
            time = this.createdAt.toLocalTimeString(),
            userPick = userPick,
            houseDraw = houseDraw,
            stakeAmount = stakeAmount.formateDouble(),
            payoutAmount = payoutAmount.formateDouble(),
            ticketId = ticketId,
            isWin = isWin
        )
    }
}
