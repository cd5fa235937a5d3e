package com.velravio.sportyherov2.remote.models

/** One top win (also a top win's details, which chat takes as the shared bet: hence serializable). */
data class TopWinResponse(
    val id: String? = null,
    val roundId: Long? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val stake: Double? = null,
    val payout: Double? = null,
    val multiplier: String? = null,
    val roundMultiplier: String? = null,
    val createTime: Long? = null,
    val betId: String = "",
    val nickName: String? = null,
    val currency: String? = null,
    val stakeAmount: Double = 0.0,
    val payoutAmount: Double = 0.0,
    val cashoutCoefficient: String? = null,
    var updateTime: String? = null,
    var countryCode: String? = null,
    var payoutOrCoefficient: String? = null,
    var timeRange: String? = null,
) : java.io.Serializable {
    /** Which screen asked for this detail (set on the detail before it is posted). */
    var calledFrom: String? = null

    /** The list row the detail was opened from. */
    var topWinOther: TopWinResponse? = null
}
