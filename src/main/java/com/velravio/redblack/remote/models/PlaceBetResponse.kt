package com.velravio.redblack.remote.models

/** A turn's result: the card drawn, whether the pick won, the cards of the round so far. */
data class PlaceBetResponse(
    val turnId: Int?,
    val winStatus: Boolean,
    val userCard: UserCard?,
    val userHistory: List<UserCard>?,
    val payoutAmount: Double?,
    val maxPayoutMessage: String?,
)
