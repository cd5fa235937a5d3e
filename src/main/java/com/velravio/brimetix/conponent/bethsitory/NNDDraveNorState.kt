/*
 * Screen states for the history: loading, failure with an error message, or loaded items with
 * paging data. A default Loaded is empty, ended, and not loading more.
 */
package com.velravio.brimetix.conponent.bethsitory

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface NNDDraveNorState {
    data object Loading : NNDDraveNorState

    data class Failed(
        val message: NNDErrorMessage
    ) : NNDDraveNorState

    data class Loaded(
        val items: ImmutableList<NNDDraveNorItemState> = persistentListOf(),
        val offset: Int = 0,
        val isEnded: Boolean = true,
        val loadMoreState: NNDLoadMoreState = NNDLoadMoreState.None
    ) : NNDDraveNorState
}
