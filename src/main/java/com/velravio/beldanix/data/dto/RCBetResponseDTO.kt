package com.velravio.beldanix.data.dto

/** A settled bet: the call, what the house drew, and what moved in the wallet. */
data class RCBetResponseDTO(
    val userPick: String = "",
    val houseDraw: String = "",
    val currency: String = "",
    val payoutAmount: Double? = null,
    val stakeAmount: Double? = null,
    val actualDebitedAmt: Double? = null,
    val actualCreditedAmt: Double? = null,
    val giftAmount: Double? = null,
)
