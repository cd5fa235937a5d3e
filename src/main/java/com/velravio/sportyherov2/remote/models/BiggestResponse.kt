package com.velravio.sportyherov2.remote.models

/** One round of the biggest multipliers: the round, the multiplier it reached (houseCoefficient) and when. */
data class BiggestResponse(
    val roundId: String = "",
    val multiplier: String? = null,
    val createTime: Long? = null,
    val houseCoefficient: String = "",
    val updateTime: String = "",
)
