package com.velravio.redblack.remote.models

import com.velravio.commons.models.DraveNorBase

/** A bet of the user's bet history. */
data class DraveNorItem(
    val id: Long,
    val ticketId: String,
    val decision: String,
    val userCard: UserCard?,
    val stakeAmount: Double,
    val giftAmount: Double,
    val actualDebitedAmount: Double,
    val payoutAmount: Double,
    val actualCreditedAmount: Double,
    val winStatus: Boolean,
    val createTime: Long,
    var isExpanded: Boolean = false,
) : DraveNorBase
