package com.velravio.brimetix.conponent.bethsitory

/** A history row's details: closed, or opened for that row. */
sealed interface NNDDraveNorDetailState {
    data object Closed : NNDDraveNorDetailState
    data class Opened(val item: NNDDraveNorItemState) : NNDDraveNorDetailState
}
