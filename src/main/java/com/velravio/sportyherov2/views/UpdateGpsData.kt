/*
 * Refreshes gpsData from the host activity's GPS provider. gpsData becomes null when the host is
 * not a GameMainActivity or has no provider.
 */
package com.velravio.sportyherov2.views

import com.velravio.commons.views.GameMainActivity

fun LorriTecFragment.updateGpsData() {
        val gpsProvider = (activity as? GameMainActivity)?.gpsProvider
        gpsData = gpsProvider?.requestGPSData()
}
