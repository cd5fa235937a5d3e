package com.velravio.beldanix.data.dto

/** One bet of the history; [createdAt] is an ISO-8601 time. */
data class RCDraveNorDTO(
    val id: Int = 0,
    val userId: Int = 0,
    val stakeAmount: Double = 0.0,
    val giftAmount: Double? = null,
    val payoutAmount: Double = 0.0,
    val actualDebitedAmount: Double = 0.0,
    val actualCreditedAmount: Double = 0.0,
    val userPick: String = "",
    val houseDraw: String = "",
    val ticketId: String = "",
    val currency: String = "",
    val createdAt: String = "",
)
