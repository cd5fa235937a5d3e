package com.velravio.commons.otlp

import com.google.gson.Gson
import com.velravio.commons.VelraVioManager
import gb0.b_2
import ib0.d_2
import nc0.m_2

object VelraVioOTLPLogger {

    private const val TAG = "VelraVioOTLPLogger"

    // Scope names
    private const val LOGGER_SCOPE_NAME = "velravio.otlp.logger"

    private val gson = Gson()

    // Lazily resolved OTLP logger
    private val loggerDelegate = m_2.a {
        createLogger()
    }

    private val logger: d_2?
        get() = loggerDelegate.value

    private fun checkIfOpenTelemetryLoggerAvailable() {
        // Result is discarded; only the probe itself runs.
        isRealOpenTelemetryLoggerAvailable()
    }

    /**
     * Any failure while probing the provider counts as no real logger, so this never throws.
     */
    private fun isRealOpenTelemetryLoggerAvailable(): Boolean {
        return try {
            val otelLogger = b_2.a().a()
            val className = otelLogger.javaClass.simpleName
            // Check if it's not the default/no-op implementation
            !className.contains("DefaultLoggerProvider", ignoreCase = true)
        } catch (e: Exception) {

            false
        }
    }

    private fun createLogger(): d_2? {
        return try {
            // Yields null while the manager or its telemetry is absent; since the delegate caches
            // its first result, a null here may stay for the process.
            val openTelemetrySdk = VelraVioManager.getInstance()?.openTelemetry ?: return null
            openTelemetrySdk.a()
                .get(LOGGER_SCOPE_NAME)
        } catch (e: Exception) {

            null
        }
    }

    /**
     * Custom event entry point. Only resolves the OTLP logger; no record is emitted.
     *
     * @param eventName A unique name for this event
     * @param customMetrics Dynamic key-value pairs with metrics to track
     * @param meta Optional page metadata
     */
    fun sendCustomEvent(
        eventName: String,
        customMetrics: Map<String, Any> = emptyMap(),
        meta: PageMeta? = null
    ) {
        // Reading the property forces the lazy delegate to create the logger on first use;
        // arguments are ignored.
        try {
            logger
        } catch (e: Exception) {

        }
    }

}
