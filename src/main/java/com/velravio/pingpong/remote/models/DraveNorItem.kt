package com.velravio.pingpong.remote.models

import com.velravio.commons.models.DraveNorBase

/** A bet of the user's ping-pong history: its round, the coefficients and the amounts. */
data class DraveNorItem(
    val id: Long = 0,
    val ticketId: String = "",
    val roundId: String = "",
    val createdAt: Long = 0,
    val stakeAmount: Double = 0.0,
    val giftAmount: Double = 0.0,
    val actualDebitedAmount: Double = 0.0,
    val payoutAmount: Double = 0.0,
    val actualCreditedAmount: Double = 0.0,
    val houseCoefficient: Double = 0.0,
    val cashoutCoefficient: Double? = null,
    var isExpanded: Boolean = false,
) : DraveNorBase
