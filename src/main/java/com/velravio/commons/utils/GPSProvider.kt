/*
 * Reads the freshest last-known fix among the enabled location providers and turns it into a
 * GPSData address through GPSRepository; no new location request is made. Instances come only from
 * getGPSProvider, which keeps the application context. The companion also reports whether the host
 * requires GPS, whether either location permission is granted, and whether location is enabled.
 */
package com.velravio.commons.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.velravio.commons.VelraVioManager
import com.velravio.commons.models.GPSData
import com.velravio.commons.repositories.GPSRepository

/** The player's location for bets in markets that require it (the host says which). */
class GPSProvider private constructor(private val context: Context) {
    private val repository = GPSRepository()

    /** The address of the last known location, or null when there is none or no permission. */
    @SuppressLint("MissingPermission")
    fun requestGPSData(): GPSData? {
        if (!hasPermission(context)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Each enabled provider may have a cached fix or none; the fix with the latest timestamp
        // wins, and no fix at all yields null.
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return null
        return repository.getAddressFromLocation(context, location.latitude, location.longitude)
    }

    companion object {
        @JvmStatic
        fun gpsRequired(): Boolean = VelraVioManager.getInstance().isGpsRequired

        @JvmStatic
        fun getGPSProvider(context: Context): GPSProvider = GPSProvider(context.applicationContext)

        /**
         * Coarse permission alone is enough.
         */
        @JvmStatic
        fun hasPermission(context: Context): Boolean =
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun isLocationOn(context: Context): Boolean =
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
    }
}
