/*
 * A bet for one turn: the stake, the colour picked, the round, and any gift put on it;
 * UserActionViewModel keeps the last one sent.
 */
package com.velravio.redblack.remote.models

import com.velravio.redblack.remote.models.enums.BetCardDecision

data class PlaceBetRequest(
    val turnId: Int,
    val betAmount: Double?,
    val betCardDecision: BetCardDecision,
    val roundId: String?,
    val giftId: String?,
    val giftAmount: Double?,
    val isCampaignUser: Boolean?,
)
