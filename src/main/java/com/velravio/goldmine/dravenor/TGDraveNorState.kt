package com.velravio.goldmine.dravenor

import ml0.d_2

sealed interface TGDraveNorState {

    data object Empty: TGDraveNorState
    data object Loading: TGDraveNorState

    /**
     * Error and Success both keep the records already loaded, so a failed load can still show the
     * list.
     */
    sealed interface NotEmpty: TGDraveNorState {
        val list: d_2<TGHistoryRecord>
    }

    data class Error(
        override val list: d_2<TGHistoryRecord>,
    ): NotEmpty

    data class Success(
        override val list: d_2<TGHistoryRecord>,
        val loadMoreState: TGLoadMoreState,
    ): NotEmpty
}
