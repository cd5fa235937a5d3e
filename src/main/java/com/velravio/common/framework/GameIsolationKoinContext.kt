package com.velravio.common.framework

import com.velravio.commons.VelraVioManager
import com.velravio.lobby.injection.lobbyModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication

object GameIsolationKoinContext {

    /**
     * Built lazily on first access through the KoinApplication constructor rather than startKoin.
     */
    val application: KoinApplication by lazy { createApplication() }

    val koin: Koin by lazy { application.koin }

    private fun createApplication(): KoinApplication {
        val koinApplication = KoinApplication.init()
        // The games layer's modules, on the app's context
        koinApplication.androidContext(VelraVioManager.getApplicationContext())
        koinApplication.modules(lobbyModule)

        koinApplication.createEagerInstances()

        return koinApplication
    }
}
