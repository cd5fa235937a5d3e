package com.velravio.rush.model.response

import com.velravio.commons.models.DraveNorBase

/** One bet of the user's history. */
data class DraveNorItem(
    val id: Long,
    val ticketId: Long?,
    val createdAt: String?,
    val stakeAmount: Double?,
    val giftAmount: Double?,
    val actualDebitedAmount: Double?,
    val houseCoefficient: Double?,
    val userCoefficient: Double?,
    val payoutAmount: Double?,
    val actualCreditedAmount: Double?,
    var isExpanded: Boolean = false,
) : DraveNorBase
