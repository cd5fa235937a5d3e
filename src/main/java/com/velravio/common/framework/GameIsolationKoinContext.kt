/*
 * Builds a separate Koin application for the games layer, kept apart from the global Koin context,
 * and exposes it lazily. The first read of koin or application runs createApplication. That binds
 * the app context from VelraVioManager, loads every listed module and creates eager instances.
 * Later reads reuse that single instance.
 */
package com.velravio.common.framework

import com.velravio.commons.VelraVioManager
import com.velravio.crash.di.crashModule
import com.velravio.crashInitiated.di.crashInitiatedModule
import com.velravio.commons.utils.appModule
import com.velravio.lobby.injection.lobbyModule
import com.velravio.pelritix.pelriTixModule
import com.velravio.goldmine.common.di.goldmineModule
import com.velravio.stacker.di.stackerModule
import com.velravio.brimetix.di.nightAndDayModule
import com.velravio.beldanix.di.beldaNixModule
import com.velravio.talrivik.talriVikModule
import com.velravio.sportyjet.SJModule
import com.velravio.seldaria.cmsModule
import com.velravio.ralnomex.utils.ralnoMexModule
import com.velravio.solvozo.solvoZoModule
import com.velravio.sportykick.utils.sportyKickModule
import com.velravio.crazyrider.utils.crazyRiderModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module

object GameIsolationKoinContext {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads build the application
     * only once.
     */
    val application: KoinApplication by lazy { createApplication() }

    val koin: Koin by lazy { application.koin }

    /** The games layer's modules: the shared ones, then each game's (one line per game). */
    private val modules: List<Module>
        get() = listOf(
            appModule,
            basicModule,
            lobbyModule,
            cmsModule,
            crashModule,
            crashInitiatedModule,
            pelriTixModule,
            goldmineModule,
            stackerModule,
            nightAndDayModule,
            beldaNixModule,
            talriVikModule,
            ralnoMexModule,
            solvoZoModule,
            SJModule,
            sportyKickModule,
            crazyRiderModule,
        )

    /**
     * VelraVioManager must already return a context when this first runs, since the first lazy
     * read calls it.
     */
    private fun createApplication(): KoinApplication {
        val koinApplication = KoinApplication.init()
        // The games layer's modules, on the app's context
        koinApplication.androidContext(VelraVioManager.getApplicationContext())
        koinApplication.modules(modules)

        // Definitions marked createdAtStart are built here, so their setup runs on first access
        // rather than on first injection.
        koinApplication.createEagerInstances()

        return koinApplication
    }
}

/** The isolated games' Koin, for the games' KoinComponents. */
fun getKoinInstance(): Koin = GameIsolationKoinContext.koin
