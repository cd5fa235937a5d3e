package com.velravio.brimetix.conponent.bethsitory

/** The history's events: the next page, or a row opened or closed. */
sealed interface NNDDraveNorEvent {
    data object LoadMore : NNDDraveNorEvent
    data class ExpendItem(val id: Int) : NNDDraveNorEvent
}
