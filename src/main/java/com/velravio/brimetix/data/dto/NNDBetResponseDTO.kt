package com.velravio.brimetix.data.dto

/** A settled bet: the side picked, the side the house drew, and what moved in the wallet. */
data class NNDBetResponseDTO(
    val userPick: String? = null,
    val houseDraw: String? = null,
    val currency: String = "",
    val payoutAmount: Double? = null,
    val stakeAmount: Double? = null,
    val actualDebitedAmt: Double? = null,
    val actualCreditedAmt: Double? = null,
    val giftAmount: Double? = null,
)
