package com.renvato.torvazo.data.dto

import androidx.annotation.Keep

/**
 * 联赛的数返回结果
 */
@Keep
data class LeagueInsightDto(
    val eventId: String,
    val marketId: Int,
    val marketName: String?,
    val outcomeId: Int,
    val outcomeName: String,
    val specifiers: String?,
    val message: String,
    val odds: String?,
    val originalOdds: String?,
    val boostOutcome: Boolean
)
