/*
 * Contract for sending one named analytics event with optional parameters and page metadata.
 */
package com.velravio.otlp.api

import com.velravio.otlp.core.PageMeta

interface IOpenTelemetryLogger {
    fun sendCustomEvent(eventName: String, customParams: Map<String, Any?> = emptyMap(), meta: PageMeta? = null)
}
