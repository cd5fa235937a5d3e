package com.velravio.brimetix.data.dto

/** One bet of the history; [createdAt] is an ISO-8601 time. */
data class NNDDraveNorDTO(
    val id: Int = 0,
    val userId: String = "",
    val stakeAmount: Double = 0.0,
    val giftAmount: Double = 0.0,
    val payoutAmount: Double = 0.0,
    val actualDebitedAmount: Double = 0.0,
    val actualCreditedAmount: Double = 0.0,
    val userPick: String = "",
    val houseDraw: String = "",
    val ticketId: String = "",
    val currency: String = "",
    val createdAt: String = "",
)
