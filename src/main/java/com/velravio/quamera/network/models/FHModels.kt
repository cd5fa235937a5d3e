package com.velravio.quamera.network.models

import com.velravio.commons.models.GPSData

/** Whether fruit hunt takes bets now. */
data class FHIsAvailable(
    val isGameAvailable: Boolean? = null,
)

/** The user's standing in fruit hunt: whether they may play, and their socket user id. */
data class FHUserDataResponse(
    val userId: String? = null,
    val isAllowedToPlay: Boolean? = null,
    val isFixedCoefficient: Boolean? = null,
    val insufficientBalanceMessage: String? = null,
)

/** A bet on the fruit the knife hit: the fruit's record id and the stake. */
data class FHPlaceBetRequest(
    val fruitId: String?,
    val amount: Double,
    val giftId: String? = null,
    val isCampaignUser: Boolean = false,
    val gpsData: GPSData? = null,
)

/** The server's draw for a hit fruit: its multiplier ("2x", "0.5x", "Rotten", ...) and what was paid. */
data class FHPlaceBetResponse(
    val ticketId: String? = null,
    val multiplier: String? = null,
    val actualDebitedAmt: Double? = null,
    val actualCreditedAmt: Double? = null,
    val payoutAmount: Double? = null,
    val giftAmount: Double? = null,
    val currency: String? = null,
)
