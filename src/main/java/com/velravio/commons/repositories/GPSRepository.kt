/*
 * Turns a coordinate into a GPSData by reverse geocoding and keeps the last result. It reuses that
 * result for any later query within 50 metres of the cached point instead of calling the Geocoder
 * again.
 */
package com.velravio.commons.repositories

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.velravio.commons.models.GPSData
import java.io.IOException
import java.util.Locale

private const val CACHE_DISTANCE_THRESHOLD = 50.0

class GPSRepository {
    private var cachedGPSData: GPSData? = null

    @Throws(IOException::class)
    fun getAddressFromLocation(context: Context, latitude: Double, longitude: Double): GPSData? {
        try {
            cachedGPSData?.let {
                val distance = FloatArray(1)
                Location.distanceBetween(
                    it.gpsLatitude,
                    it.gpsLongitude,
                    latitude,
                    longitude,
                    distance
                )

                // Example: a query 30 m from the cached point returns the cache; one 80 m away
                // goes on to the Geocoder.
                if (distance[0] <= CACHE_DISTANCE_THRESHOLD) {
                    return it
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val geocoder = Geocoder(context, Locale.getDefault())
        val addresses: List<Address>? = geocoder.getFromLocation(latitude, longitude, 1)
        return if (!addresses.isNullOrEmpty()) {
            val address = addresses.first()
            val gpsData = GPSData(
                address.locality,
                address.adminArea, // State
                address.countryCode,
                address.latitude.toDouble(),
                address.longitude.toDouble(),
                address.postalCode
            )
            // Only a found address replaces the cache. It stores the address's own coordinates, so
            // later distances are measured from those, not from the requested point.
            cachedGPSData = gpsData
            gpsData
        } else {
            null
        }
    }
}
