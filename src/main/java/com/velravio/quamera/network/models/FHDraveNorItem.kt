package com.velravio.quamera.network.models

import com.velravio.commons.models.DraveNorBase

/** A bet of the user's fruit-hunt history: the fruit cut, its multiplier ("Rotten" for none) and the amounts. */
data class FHDraveNorItem(
    val id: Long,
    val ticketId: String?,
    val createdAt: String?,
    val fruitsEnum: String?,
    val multiplier: String?,
    val fixedOdds: Boolean?,
    val stakeAmount: Double?,
    val giftAmount: Double?,
    val actualDebitedAmount: Double?,
    val payoutAmount: Double?,
    val actualCreditedAmount: Double?,
    var isExpanded: Boolean = false,
) : DraveNorBase
