package com.velravio.rush.model.request

import com.velravio.commons.models.GPSData

/** A bet: the coefficient aimed at, the stake and its currency, a gift spent on it, and where it is placed. */
data class PlaceBetPayload(
    val userCoefficient: String,
    val amount: String,
    val currency: String,
    val giftId: String?,
    val giftAmount: Double?,
    val isCampaignUser: Boolean,
    val gpsData: GPSData?,
)
