package com.velravio.otlp.impl

import com.google.gson.Gson
import com.velravio.otlp.api.IOpenTelemetryLogger
import com.velravio.otlp.api.OpenTelemetryDataProvider
import com.velravio.commons.otlp.LogBodyFactory
import com.velravio.otlp.core.PageMeta
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.logs.Logger
import java.util.concurrent.TimeUnit

/**
 * OTLP logger for event logging.
 *
 * Builds the event log body and its attributes from the data provider's snapshot.
 *
 * @property dataProvider Data provider for OTLP data (userId, countryCode, etc.)
 */
class VelraVioOTLPLogger(
    private val dataProvider: OpenTelemetryDataProvider
) : IOpenTelemetryLogger {

    private val TAG = "VelraVioOTLPLogger"
    private val LOGGER_SCOPE_NAME = "velravio.otlp.logger"
    private val gson = Gson()

    // Available only when the data provider supplies an instance with a logger provider
    private val sportyLogger: Logger? by lazy {
        // runCatching turns a failing provider call or cast into null, so the logger is simply
        // unavailable rather than crashing. The lazy value is computed once, and later provider
        // changes are not seen.
        runCatching {
            val openTelemetry = dataProvider.provideOpenTelemetry()
            if (openTelemetry != null && openTelemetry.logsBridge != null) {
                openTelemetry.logsBridge.get(LOGGER_SCOPE_NAME)
            } else {
                null
            }
        }.getOrNull()
    }

    /**
     * Checks whether a real logger is available and reads the logger provider's class name.
     * Neither result is used.
     */
    private fun checkIfOpenTelemetryLoggerAvailable() {
        isRealOpenTelemetryLoggerAvailable()

        val loggerProviderName = runCatching {
            dataProvider.provideOpenTelemetry()?.let { it.logsBridge }?.javaClass?.simpleName
        }.getOrNull()
    }

    /**
     * Checks if the OpenTelemetry instance contains a real (non-default) logger provider.
     * The default provider is recognised by its class name.
     */
    private fun isRealOpenTelemetryLoggerAvailable(): Boolean {
        return runCatching {
            val loggerProvider = dataProvider.provideOpenTelemetry()?.let { it.logsBridge }
            if (loggerProvider != null) {
                val className = loggerProvider.javaClass.simpleName
                // Matching is on the simple name and ignores case, so any class whose name
                // contains this text counts as the default provider.
                !className.contains("DefaultLoggerProvider", ignoreCase = true)
            } else {
                // A null instance or logger provider counts as unavailable, and so does any
                // exception.
                false
            }
        }.getOrDefault(false)
    }

    override fun sendCustomEvent(
        eventName: String,
        customParams: Map<String, Any?>,
        meta: PageMeta?
    ) {
        // Only proceed if logger is available
        if (sportyLogger == null) return

        val snapshot = dataProvider.snapshot()
        // The time is read once, so every part of the body shares the same timestamp.
        val eventTimeMillis = System.currentTimeMillis()

        // Build data map
        val data = buildMap<String, Any> {
            put("type", "bi_analytics")
            put("name", eventName)
            // An empty map is left out of the body rather than sent as an empty object.
            if (customParams.isNotEmpty()) {
                put("custom_metrics", customParams)
            }
        }

        val body = LogBodyFactory.build(
            "event",
            snapshot.userId,
            snapshot.countryCode.orEmpty(),
            snapshot.deviceId,
            snapshot.appVersion.orEmpty(),
            eventTimeMillis,
            data,
            meta,
            snapshot.environment.orEmpty()
        )

        val json = gson.toJson(body)

        // Build attributes describing the event
        val attributesBuilder = Attributes.builder().apply {
            put("kind", "event")
            put("event.type", "bi_analytics")
            put("service.country", snapshot.countryCode)
        }

        val attributes = attributesBuilder.build()

        try {
            val timeUnit = TimeUnit.MILLISECONDS
            // The record: the event's JSON body, its time and each of its attributes
            sportyLogger?.logRecordBuilder()?.setBody(json)?.setTimestamp(eventTimeMillis, timeUnit)
                ?.setAllAttributes(attributes)?.emit()
        } catch (e: Exception) {
            // Silently fail - don't crash the app
        }
    }
}
