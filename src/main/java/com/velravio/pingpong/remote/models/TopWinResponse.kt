package com.velravio.pingpong.remote.models

/** One top win. */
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
) {
    /** Which screen asked for this detail (set on the detail before it is posted). */
    var calledFrom: String? = null

    /** The list row the detail was opened from. */
    var topWinOther: TopWinResponse? = null
}
