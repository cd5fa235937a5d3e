package com.velravio.beldanix.conponent.bethsitory

/** A history row's details: closed, or opened for that row. */
internal sealed interface RCDraveNorDetailState {
    data object Closed : RCDraveNorDetailState
    data class Opened(val item: RCDraveNorItemState) : RCDraveNorDetailState
}
