package com.velravio.pelritix.dravenor

/**
 * Pagination state of the bet history: more available, loading, or end of list reached.
 */
internal sealed interface WDLoadMoreState {
    /**
     * Only HasMore should trigger a new page request; Loading blocks duplicate requests and NoMore
     * ends paging.
     */
    data object HasMore : WDLoadMoreState
    data object Loading : WDLoadMoreState
    data object NoMore : WDLoadMoreState
}
