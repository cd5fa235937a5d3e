package com.velravio.redblack.remote.models

/** One turn of an ended round: the card, the pick and what it paid. */
data class EndRoundStatsItem(val turnId: Int?, val userCard: UserCard?, val decision: String?, val stakeAmount: Double?, val payoutAmount: Double?)
