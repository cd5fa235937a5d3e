package com.velravio.commons.utils

import com.velravio.commons.VelraVioManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * A game's launch rate is the share (0-100) of devices that get it. A device falls in or out by a
 * hash of its id and the game's name, so it keeps its side across launches and each game draws
 * its own share of devices.
 */
class LaunchRateAlgo {
    interface ReturnDeviceIdentifier {
        fun getAndroidDeviceId(): String
    }

    @Throws(NoSuchAlgorithmException::class)
    @JvmOverloads
    fun isLaunchAvailable(
        launchRate: Int,
        gameName: String,
        deviceId: String = VelraVioManager.getInstance().deviceId,
    ): Boolean {
        if (launchRate >= 100) return true
        if (launchRate <= 0) return false
        val digest = MessageDigest.getInstance("SHA-256").digest("$deviceId:$gameName".toByteArray())
        val bucket = ((digest[0].toInt() and 0xff) shl 8 or (digest[1].toInt() and 0xff)) % 100
        return bucket < launchRate
    }

    /** Whether one-tap betting is recommended to this device ([rate] % of devices, by its own id). */
    @Throws(NoSuchAlgorithmException::class)
    fun isOneTapBet(rate: Int, gameName: String, identifier: ReturnDeviceIdentifier): Boolean =
        isLaunchAvailable(rate, gameName, identifier.getAndroidDeviceId())
}
