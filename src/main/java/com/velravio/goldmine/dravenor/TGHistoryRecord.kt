package com.velravio.goldmine.dravenor

import com.velravio.seldaria.CMSRes

/**
 * One row of the bet history: when, the stake, what it paid; opened, the ticket, the multiplier,
 * the cave chosen, the symbol dug and its frame.
 */
data class TGHistoryRecord(
    val id: Int,
    val time: String,
    val date: String,
    val stakeAmount: Double,
    val hasPayout: Boolean,
    val payoutAmount: Double,
    val ticketId: String,
    val isExpend: Boolean,
    val multiplier: String,
    val giftAmount: Double,
    val chosenCave: CMSRes?,
    val chosenSlot: CMSRes?,
    val resultCave: CMSRes?,
)
