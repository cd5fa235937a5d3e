package com.velravio.crashInitiated.model.request

import com.velravio.commons.models.GPSData

/** One bet: the stake, the coefficient the player aims at (they win when the round's reaches it) and a gift. */
data class PlaceBetPayload(
    val coeff: String,
    val amount: String,
    val currency: String,
    val giftId: String?,
    val giftAmount: Double?,
    val oneTap: Boolean,
    val gpsData: GPSData?,
)
