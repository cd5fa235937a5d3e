/*
 * Uses a stored flag to decide whether RAM still needs reporting; tracking sets the flag, then
 * logs the RAM bucket.
 */
package com.velravio.lobby.utils.device

import com.velravio.common.device.IDeviceRamAnalyticsManager
import com.velravio.lobby.utils.storage.IDeviceRamStorageManager

internal class DeviceRamManager(
    private val deviceRamStorageManager: IDeviceRamStorageManager,
    private val deviceRamAnalyticsManager: IDeviceRamAnalyticsManager,
) : IDeviceRamManager {

    override suspend fun shouldDeviceRamBeTracked(): Boolean = !deviceRamStorageManager.hasDeviceRamStorageBeenTracked()

    override suspend fun trackDeviceRam() {
        // The flag is written first, so if the log call fails it is not retried later.
        deviceRamStorageManager.storeDeviceRamTracked()
        deviceRamAnalyticsManager.trackDeviceRam()
    }
}
