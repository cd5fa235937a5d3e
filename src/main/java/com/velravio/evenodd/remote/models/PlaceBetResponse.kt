package com.velravio.evenodd.remote.models

/**
 * even-odd/v1/bet/placeBet: the pick, the three dice the house drew ("2:5:6"), their sum and what it decides (EVEN,
 * ODD or TRIPLE), and what the bet paid.
 */
data class PlaceBetResponse(
    val ticketId: String?,
    val userPick: String?,
    val houseDraw: String?,
    val houseDrawSum: Int?,
    val houseDrawDecision: String?,
    val stakeAmount: Double?,
    val giftAmount: Double?,
    val payoutAmount: Double?,
    val winStatus: Boolean?,
)
