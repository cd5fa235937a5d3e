/*
 * Koin module that wires the lobby's RAM-tracking chain and its screen view model. The storage and
 * RAM managers are factories, so each injection gets a fresh instance. The view model is scoped by
 * Koin to its owner. The telemetry helper is a single instance shared across the graph.
 */
package com.velravio.lobby.injection

import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel
import com.velravio.lobby.utils.device.DeviceRamManager
import com.velravio.lobby.utils.device.IDeviceRamManager
import com.velravio.lobby.utils.storage.DeviceRamStorageManager
import com.velravio.lobby.utils.storage.IDeviceRamStorageManager
import com.velravio.otlp.api.OpenTelemetryHelper
import com.velravio.commons.VelraVioManager
import com.velravio.otlp.impl.VelraVioOTLPLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val lobbyModule = module {

    // Data
    factory<IDeviceRamStorageManager> {
        DeviceRamStorageManager(context = get())
    }

    // Domain
    factory<IDeviceRamManager> {
        DeviceRamManager(
            deviceRamStorageManager = get(),
            deviceRamAnalyticsManager = get(),
        )
    }

    // UI
    viewModel {
        LobbyV2ViewModel()
    }

    // Telemetry of the lobby's rows and tiles
    single { OpenTelemetryHelper(VelraVioOTLPLogger(VelraVioManager.getInstance())) }
}
