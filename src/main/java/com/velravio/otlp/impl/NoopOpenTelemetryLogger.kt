package com.velravio.otlp.impl

import com.velravio.otlp.api.IOpenTelemetryLogger
import com.velravio.otlp.core.PageMeta

/**
 * No-op implementation of [IOpenTelemetryLogger] that ignores every event.
 */
object NoopOpenTelemetryLogger : IOpenTelemetryLogger {
    /**
     * Every argument, including a null meta, is accepted and discarded, so callers need no
     * availability check.
     */
    override fun sendCustomEvent(eventName: String, customParams: Map<String, Any?>, meta: PageMeta?) {
        // No-op: Do nothing
    }
}
