/*
 * History screen states: nothing to show, loading, failed, or a loaded immutable record list
 * paired with its load-more state.
 */
package com.velravio.pelritix.dravenor

import kotlinx.collections.immutable.ImmutableList

internal sealed interface WDDraveNorState {

    data object Empty: WDDraveNorState
    data object Loading: WDDraveNorState
    data object Error: WDDraveNorState
    data class Success(val list: ImmutableList<WDHistoryRecord>, val loadMoreState: WDLoadMoreState) : WDDraveNorState
}
