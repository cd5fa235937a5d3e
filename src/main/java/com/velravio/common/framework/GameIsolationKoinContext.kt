package com.velravio.common.framework

import kotlin.time.DurationUnit
import kotlin.time.measureTimedValue

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.instance.InstanceContext
import org.koin.core.scope.Scope

object GameIsolationKoinContext {

    /**
     * Built lazily on first access through the KoinApplication constructor rather than startKoin.
     */
    val application: KoinApplication by lazy { createApplication() }

    val koin: Koin by lazy { application.koin }

    private fun createApplication(): KoinApplication {
        val koinApplication = KoinApplication()

        koinApplication.koin.also { koin ->
            koin.logger.info("Create eager instances ...")
            val timeInMs = measureTimedValue {
                val instanceRegistry = koin.instanceRegistry
                val instances = instanceRegistry.instances
                // Snapshot the registered instances before clearing the map, so creation iterates
                // a stable copy.
                val list = instances.values.toTypedArray().toList().toMutableList()
                instances.clear()
                // Every instance is created against the root scope, without a qualifier or
                // parameters.
                val ctx = InstanceContext(
                    koin.logger,
                    koin.scopeRegistry.rootScope,
                    Scope::class,
                    null,
                    null
                )
                list.forEach {
                    it.create(ctx)
                }
            }
            // Microseconds divided by 1000 keep sub-millisecond precision, e.g. 1500 µs logs as
            // 1.5 ms.
            koin.logger.info("Created eager instances in ${timeInMs.duration.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms")
        }

        return koinApplication
    }
}
