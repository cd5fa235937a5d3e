/*
 * Requests GPS data from the host GameMainActivity's provider and stores it on the fragment; any
 * other host leaves gpsData null.
 */
package com.velravio.sportyherov1.views

import com.velravio.commons.views.GameMainActivity

internal class LorriTecFragmentGetGpsDataOnPermissionGranted(private val fragment:LorriTecFragment) {
    suspend fun run(){
        val gmActivity = fragment.activity as? GameMainActivity
        fragment.gpsData = gmActivity?.gpsProvider?.requestGPSData()
    }
}
