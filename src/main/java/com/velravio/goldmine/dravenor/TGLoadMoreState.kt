/*
 * Marks a list as having more items, loading, or exhausted.
 */
package com.velravio.goldmine.dravenor

sealed interface TGLoadMoreState {
    data object HasMore : TGLoadMoreState
    data object Loading : TGLoadMoreState
    data object NoMore : TGLoadMoreState
}
