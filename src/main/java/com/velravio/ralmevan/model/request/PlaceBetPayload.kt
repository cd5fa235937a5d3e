package com.velravio.ralmevan.model.request

import com.velravio.commons.models.GPSData
import com.velravio.ralmevan.model.response.DetailResponse

/** A bet: the stake on each pick, a gift spent on it, and where it is placed (set by the GPS path). */
data class PlaceBetPayload(
    val betDetails: List<DetailResponse.BetDetail>,
    val giftId: String?,
    val giftAmount: Double?,
    var gpsData: GPSData? = null,
)
