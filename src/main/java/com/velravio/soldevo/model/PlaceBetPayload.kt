package com.velravio.soldevo.model

import com.velravio.commons.models.GPSData

/** The body of spin-to-win/v1/bet/place_bet: the round, the picks and a free-bet gift if one is used. */
data class PlaceBetPayload(
    val currency: String,
    val roundId: Long,
    val giftId: String?,
    val giftAmount: Double?,
    val betRequests: List<IndividualBetRequest>?,
    val isCampaignUser: Boolean,
    var gpsData: GPSData? = null,
)
