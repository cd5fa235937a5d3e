package com.velravio.sportyherov2.remote.models

/** One top win (v2 list). */
data class TopWinResponseV2(
    val id: String? = null,
    val roundId: Long? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val stake: Double? = null,
    val payout: Double? = null,
    val multiplier: String? = null,
    val roundMultiplier: String? = null,
    val createTime: Long? = null,
    val nickName: String? = null,
    val stakeAmount: Double? = null,
    val payoutAmount: Double? = null,
    val cashoutCoefficient: Double? = null,
)
