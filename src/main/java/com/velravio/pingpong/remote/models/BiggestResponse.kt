package com.velravio.pingpong.remote.models

/** One round of the biggest multipliers. */
data class BiggestResponse(
    val roundId: Long? = null,
    val multiplier: String? = null,
    val createTime: Long? = null,
)
