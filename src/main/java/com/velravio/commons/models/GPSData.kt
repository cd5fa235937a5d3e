package com.velravio.commons.models

/** Where the player is, as sent with a bet where the market requires it. */
data class GPSData(
    val city: String? = null,
    val state: String? = null,
    val countryCode: String? = null,
    val gpsLatitude: Double = 0.0,
    val gpsLongitude: Double = 0.0,
    val postalCode: String? = null,
)
