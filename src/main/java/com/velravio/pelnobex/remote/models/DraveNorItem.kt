package com.velravio.pelnobex.remote.models

import com.velravio.commons.models.DraveNorBase

/** A bet of the user's spin-da-bottle history: the side picked and the side the bottle showed. */
data class DraveNorItem(
    val id: Long,
    val ticketId: String,
    val createdAt: String,
    val userPick: String,
    val houseDraw: String,
    val stakeAmount: Double,
    val giftAmount: Double,
    val actualDebitedAmount: Double,
    val payoutAmount: Double,
    val actualCreditedAmount: Double,
    var isExpanded: Boolean = false,
) : DraveNorBase
