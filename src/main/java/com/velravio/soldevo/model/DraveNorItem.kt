package com.velravio.soldevo.model

import com.velravio.commons.models.DraveNorBase

/** A bet of the user's spin-to-win history: the round's picks and the number the wheel drew. */
data class DraveNorItem(
    val id: Long,
    val ticketId: String?,
    val startTime: String?,
    val houseDraw: String?,
    val totalStake: Double?,
    val giftAmount: Double?,
    val actualPaidAmount: Double?,
    val totalPayout: Double?,
    val actualPayoutAmount: Double?,
    val individualBetDetailsList: MutableList<IndividualBetDetails>?,
    var isExpanded: Boolean = false,
) : DraveNorBase
