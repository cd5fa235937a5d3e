/*
 * Contract that supplies an OpenTelemetry instance, which may be null, and an EnvSnapshot of the
 * environment.
 */
package com.velravio.otlp.api

import com.velravio.compose.chat.data.core.EnvSnapshot
import io.opentelemetry.api.OpenTelemetry

interface OpenTelemetryDataProvider {
    fun provideOpenTelemetry(): OpenTelemetry?
    fun snapshot(): EnvSnapshot
}
