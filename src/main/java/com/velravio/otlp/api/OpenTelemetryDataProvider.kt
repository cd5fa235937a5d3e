package com.velravio.otlp.api

import com.velravio.otlp.core.EnvSnapshot
import telemetry.OpenTelemetryHandle

/**
 * Supplies the telemetry handle and an environment snapshot used when building a log.
 */
interface OpenTelemetryDataProvider {
    /**
     * Nullable: a null handle means no telemetry instance is available.
     */
    fun provideOpenTelemetry(): OpenTelemetryHandle?
    fun snapshot(): EnvSnapshot
}
