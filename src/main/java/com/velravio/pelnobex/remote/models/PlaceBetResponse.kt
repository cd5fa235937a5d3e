package com.velravio.pelnobex.remote.models

/** spin-da-bottle/v1/bet/placeBet: the side picked, the side the bottle showed, and what the bet paid. */
data class PlaceBetResponse(
    val ticketId: String?,
    val userPick: String?,
    val houseDraw: String?,
    val stakeAmount: Double?,
    val giftAmount: Double?,
    val payoutAmount: Double?,
    val winStatus: Boolean?,
)
