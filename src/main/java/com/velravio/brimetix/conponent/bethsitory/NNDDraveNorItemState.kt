package com.velravio.brimetix.conponent.bethsitory

import com.velravio.brimetix.domain.data.NNDUserPick

/** One row of the bet history as shown: when, the pick and the draw, the amounts, and whether it is opened. */
data class NNDDraveNorItemState(
    val id: Int,
    val isOpen: Boolean,
    val giftState: NNDDraveNorGiftState,
    val date: String,
    val time: String,
    val userPick: NNDUserPick,
    val houseDraw: NNDUserPick,
    val stakeAmount: String,
    val payoutAmount: String,
    val ticketId: String,
    val isWin: Boolean,
)
