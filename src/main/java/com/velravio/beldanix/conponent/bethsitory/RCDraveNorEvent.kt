package com.velravio.beldanix.conponent.bethsitory

/** The history's events: the next page, or a row opened or closed. */
internal sealed interface RCDraveNorEvent {
    data object LoadMore : RCDraveNorEvent
    data class ExpendItem(val id: Int) : RCDraveNorEvent
}
