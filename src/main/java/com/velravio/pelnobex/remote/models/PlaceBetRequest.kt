package com.velravio.pelnobex.remote.models

import com.velravio.commons.models.GPSData

/** The body of spin-da-bottle/v1/bet/placeBet: the side picked, the stake and a free-bet gift if one is used. */
data class PlaceBetRequest(
    val choice: String,
    val betAmount: Double,
    val currency: String,
    val campaignId: String?,
    val giftAmount: Double?,
    val isCampaignUser: Boolean,
    var gpsData: GPSData? = null,
)
