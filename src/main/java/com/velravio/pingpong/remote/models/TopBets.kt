package com.velravio.pingpong.remote.models

/** One bet of a round, as the round-bet lists and the round_bet topic give it. */
data class TopBets(
    val betId: Long? = null,
    val roundId: Long? = null,
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val stakeAmount: Double? = null,
    val giftAmount: Double? = null,
    val payoutAmount: Double = 0.0,
    val cashoutCoefficient: String? = null,
    val autoCashout: String? = null,
    val status: String? = null,
    val betType: String? = null,
    val betIndex: Int? = null,
    val createTime: Long? = null,
)
