package com.velravio.rush.model.response

/** A placed bet: the coefficient the house drew, the one the user aimed at, and what the bet paid. */
data class RushPlaceBetResponse(
    val ticketId: Long?,
    val stakeAmount: Double?,
    val giftAmount: Double?,
    val houseCoefficient: Double?,
    val userCoefficient: Double?,
    val payoutAmount: Double?,
)
