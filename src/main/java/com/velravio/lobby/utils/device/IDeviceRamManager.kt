/*
 * Domain contract: check whether RAM is still untracked, then record and report it.
 */
package com.velravio.lobby.utils.device

internal interface IDeviceRamManager {
    suspend fun shouldDeviceRamBeTracked(): Boolean
    suspend fun trackDeviceRam()
}
