package com.velravio.sportyherov2.remote.models

import com.velravio.commons.models.DraveNorBase

/** One row of the bet history. */
data class DraveNorItem(
    val id: Long = 0,
    val betId: Long? = null,
    val roundId: String? = null,
    val stakeAmount: Double? = null,
    val giftAmount: Double? = null,
    val payoutAmount: Double? = null,
    val cashoutCoefficient: Double? = null,
    val roundMultiplier: String? = null,
    val status: String? = null,
    val betType: String? = null,
    val createTime: Long? = null,
    var isExpanded: Boolean = false,
) : DraveNorBase
