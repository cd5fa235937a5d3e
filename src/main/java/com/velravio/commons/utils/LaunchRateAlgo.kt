package com.velravio.commons.utils

/**
 * A game's launch rate is the share (0-100) of devices that get its native version; the others
 * play it on the web. A device falls in by its id, so it keeps its side across launches.
 */
object LaunchRateAlgo {
    interface ReturnDeviceIdentifier {
        fun getAndroidDeviceId(): String
    }

    /** True when this device is among the [launchRate] percent; no rate means every device. */
    @JvmStatic
    fun isInLaunchRate(deviceId: String?, launchRate: Int?): Boolean {
        if (launchRate == null || launchRate >= 100) return true
        if (launchRate <= 0) return false
        return Math.floorMod(deviceId.orEmpty().hashCode(), 100) < launchRate
    }
}
