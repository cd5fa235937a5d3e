/*
 * Contract for setting and checking the device-RAM-tracked flag; both calls suspend.
 */
package com.velravio.lobby.utils.storage

internal interface IDeviceRamStorageManager {
    suspend fun storeDeviceRamTracked()
    suspend fun hasDeviceRamStorageBeenTracked(): Boolean
}
