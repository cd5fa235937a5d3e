/*
 * Keeps a one-way flag recording that device RAM has been tracked, stored as a boolean under one
 * key in the device_ram preferences through PreferenceUtils. Reads return false until a store has
 * run.
 */
package com.velravio.lobby.utils.storage

import android.content.Context
import com.velravio.commons.tw_commons.utils.PreferenceUtils

internal class DeviceRamStorageManager(
    private val context: Context
) : IDeviceRamStorageManager {

    override suspend fun storeDeviceRamTracked() {
        // Only true is ever written here, so this class cannot clear the flag.
        PreferenceUtils.putBoolean(
            context,
            DEVICE_RAM_TRACKED_KEY,
            DEVICE_RAM_PREFERENCES,
            true
        )
    }

    override suspend fun hasDeviceRamStorageBeenTracked(): Boolean {
        return PreferenceUtils.getBoolean(
            context,
            DEVICE_RAM_TRACKED_KEY,
            DEVICE_RAM_PREFERENCES,
            false
        )
    }

    companion object {
        private const val DEVICE_RAM_TRACKED_KEY = "device_ram_tracked_key"
        private const val DEVICE_RAM_PREFERENCES = "device_ram"
    }
}
