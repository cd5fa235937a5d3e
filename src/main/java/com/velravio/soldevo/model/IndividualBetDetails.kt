package com.velravio.soldevo.model

/** One pick of a spin-to-win bet: what was picked, its stake and how it ended. */
data class IndividualBetDetails(
    val betType: String?,
    val colour: String?,
    val stakeAmount: Double?,
    val payoutAmount: Double?,
    val winStatus: Boolean?,
)
