/*
 * Closed set of three singleton states, matched exhaustively in when expressions.
 */
package com.velravio.brimetix.conponent.bethsitory

sealed interface NNDLoadMoreState {
    data object Enable : NNDLoadMoreState
    data object None : NNDLoadMoreState
    data object Loading : NNDLoadMoreState
}
