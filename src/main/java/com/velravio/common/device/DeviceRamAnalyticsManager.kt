/*
 * Measures the device's total RAM through ActivityManager, sorts it into a low, mid or high
 * bucket, and sends that bucket as one Firebase Analytics event.
 */
package com.velravio.common.device

import android.app.ActivityManager
import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

internal class DeviceRamAnalyticsManager(
    private val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
) : IDeviceRamAnalyticsManager {

    private val ramInMb: Long get() {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Integer division drops the remainder, so 3,221,225,472 bytes becomes 3072 MB.
        return memoryInfo.totalMem / (1024 * 1024) // Convert bytes to MB
    }

    override suspend fun trackDeviceRam() {
        val ramInMb = this.ramInMb
        // Each bound is an exclusive upper limit: 2047 MB is low, exactly 2048 is mid, and 4096 or
        // more is high.
        val description = when {
            ramInMb < LOW_END_RAM_IN_MB -> LOW
            ramInMb < MID_END_RAM_IN_MB -> MID
            else -> HIGH
        }

        // Only the bucket name is sent, not the raw megabyte count.
        val bundle = bundleOf(DEVICE_RAM_LABEL to description)
        firebaseAnalytics.logEvent(EVENT_NAME, bundle)
    }

    companion object {
        private const val EVENT_NAME = "RAM"
        private const val DEVICE_RAM_LABEL = "device_ram"
        private const val LOW_END_RAM_IN_MB = 2048L  // Less than 2GB RAM
        private const val MID_END_RAM_IN_MB = 4096  // Less than 4GB RAM

        private const val LOW = "low"
        private const val MID = "mid"
        private const val HIGH = "high"
    }
}
