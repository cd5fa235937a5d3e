package com.velravio.evenodd.remote.models

import com.velravio.commons.models.GPSData

/** The body of even-odd/v1/bet/placeBet: the pick (EVEN or ODD), the stake and a free-bet gift if one is used. */
data class PlaceBetRequest(
    val choice: String,
    val betAmount: Double,
    val currency: String,
    val campaignId: String?,
    val giftAmount: Double?,
    val isCampaignUser: Boolean,
    var gpsData: GPSData? = null,
)
