/*
 * Contract for a suspending call that logs the device's RAM class to analytics.
 */
package com.velravio.common.device

internal interface IDeviceRamAnalyticsManager {
    suspend fun trackDeviceRam()
}
