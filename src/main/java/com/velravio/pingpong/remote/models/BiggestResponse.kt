package com.velravio.pingpong.remote.models

/** One round of the biggest multipliers: the round, its multiplier (houseCoefficient) and when it ended. */
data class BiggestResponse(
    val roundId: String = "",
    val multiplier: String? = null,
    val createTime: Long? = null,
    val houseCoefficient: String = "",
    val updateTime: String = "",
)
