package com.velravio.soldevo.model

/** One pick of a bet: the bet type's id, the number picked (number bets only) and the stake. */
data class IndividualBetRequest(
    val betTypeId: Int,
    val betType: Int?,
    val amount: Double,
)
