/*
 * Models the history load states: Loading, Failed with an error message, and Loaded with items and
 * paging status.
 */
package com.velravio.beldanix.conponent.bethsitory

internal sealed interface RCDraveNorState {

    data object Loading : RCDraveNorState

    data class Failed(
        val message: RCErrorMessage
    ) : RCDraveNorState

    /**
     * The defaults describe an empty list that is already ended.
     */
    data class Loaded(
        val items: kotlinx.collections.immutable.ImmutableList<RCDraveNorItemState> = kotlinx.collections.immutable.persistentListOf(),
        val offset: Int = 0,
        val isEnded: Boolean = true,
        val loadMoreState: RCLoadMoreState = RCLoadMoreState.None
    ) : RCDraveNorState
}
