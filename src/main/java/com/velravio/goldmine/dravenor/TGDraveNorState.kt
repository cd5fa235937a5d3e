/*
 * Empty and Loading carry no list; Error and Success both implement NotEmpty, so code reading list
 * through NotEmpty covers both, and only Success adds load-more state.
 */
package com.velravio.goldmine.dravenor

import kotlinx.collections.immutable.ImmutableList

sealed interface TGDraveNorState {

    data object Empty: TGDraveNorState
    data object Loading: TGDraveNorState

    sealed interface NotEmpty: TGDraveNorState {
        val list: ImmutableList<TGHistoryRecord>
    }

    data class Error(
        override val list: ImmutableList<TGHistoryRecord>,
    ): NotEmpty

    data class Success(
        override val list: ImmutableList<TGHistoryRecord>,
        val loadMoreState: TGLoadMoreState,
    ): NotEmpty
}
