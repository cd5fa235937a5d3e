/*
 * Assembles a LogBody from caller-supplied event data, a fixed app name, the "android" platform
 * and the device's Build model and manufacturer. Its only shared state is the single date
 * formatter, which each build call locks while formatting the epoch-millisecond timestamp.
 * Concurrent calls therefore wait on each other only during formatting.
 */
package com.velravio.commons.otlp

import android.os.Build
import com.velravio.otlp.core.PageMeta
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogBodyFactory {
    private const val APP_NAME = "Acme Android"
    /**
     * SimpleDateFormat is not thread-safe, so build calls lock this single instance while
     * formatting. The pattern outputs a numeric offset such as +0100, not a colon form.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)

    fun build(
        kind: String,
        userId: String?,
        countryCode: String,
        deviceId: String,
        version: String,
        timestamp: Long,
        properties: Map<String, Any?>,
        meta: PageMeta?,
        environment: String
    ): LogBody {
        val appMeta = AppMeta(
            name = APP_NAME,
            version = version,
            countryCode = countryCode,
            platform = "android",
            environment = environment,
        )
        val deviceMeta = DeviceMeta(
            id = deviceId,
            modelName = Build.MODEL,
            manufacturer = Build.MANUFACTURER
        )
        // A null or blank userId, such as "  ", yields a null user rather than a UserMeta with an
        // empty id; properties and meta are passed through unchanged.
        return LogBody(
            kind = kind,
            timestamp = synchronized(dateFormat) { dateFormat.format(Date(timestamp)) },
            app = appMeta,
            device = deviceMeta,
            user = userId?.takeIf { it.isNotBlank() }?.let { UserMeta(id = it) },
            properties = properties,
            meta = meta
        )
    }
}
