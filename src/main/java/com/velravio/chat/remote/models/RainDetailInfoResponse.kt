/*
 * One rain's id, status, free-bet count and claim count, all nullable.
 */
package com.velravio.chat.remote.models

data class RainDetailInfoResponse(
    val id: Long? = null,
    val status: String? = null,
    val freeBetCount: Int? = null,
    val claimCount: Int? = null,
)
