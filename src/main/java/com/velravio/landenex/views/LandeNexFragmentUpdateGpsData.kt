/*
 * Refreshes gpsData from the host's GPS provider; it becomes null unless the activity is a
 * GameMainActivity.
 */
package com.velravio.landenex.views

import com.velravio.commons.views.GameMainActivity

internal fun LandeNexFragment.updateGpsData() {
    gpsData = with((activity as? GameMainActivity)?.gpsProvider) { this?.requestGPSData() }
}
