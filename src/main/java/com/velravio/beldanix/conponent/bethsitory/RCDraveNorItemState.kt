package com.velravio.beldanix.conponent.bethsitory

import com.velravio.beldanix.domain.data.RCDraveNorItem

/** One row of the bet history as shown: the bet, when, its gift part, and whether it is opened. */
internal data class RCDraveNorItemState(
    val item: RCDraveNorItem,
    val date: String,
    val time: String,
    val gift: RCDraveNorGiftState,
    val isOpened: Boolean,
)
