package com.velravio.evenodd.remote.models

import com.velravio.commons.models.DraveNorBase

/** A bet of the user's even-odd history; houseDraw holds the three dice as "2:5:6". */
data class DraveNorItem(
    val id: Long,
    val ticketId: String,
    val createdAt: String,
    val userPick: String,
    val houseDraw: String,
    val houseDrawSum: Int,
    val houseDrawDecision: String,
    val stakeAmount: Double,
    val giftAmount: Double,
    val actualDebitedAmount: Double,
    val payoutAmount: Double,
    val actualCreditedAmount: Double,
    var isExpanded: Boolean = false,
) : DraveNorBase
