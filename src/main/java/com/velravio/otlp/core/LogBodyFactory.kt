/*
 * Assembles the LogBody for one event from values the caller passes, together with a fixed app
 * name and platform and the device model and manufacturer read from android.os.Build.
 */
package com.velravio.otlp.core

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogBodyFactory {

    /**
     * Locale.ENGLISH keeps digits ASCII on any device locale, and Z appends a numeric offset such
     * as +0000 taken from the default time zone.
     */
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
    private const val APP_NAME = "Kestrel App"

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
        // Timestamp must be in epoch milliseconds, as Date expects; a null or blank userId, for
        // example "  ", gives user = null instead of an empty UserMeta.
        return LogBody(
            type = kind,
            timestamp = dateFormat.format(Date(timestamp)),
            app = AppMeta(
                appName = APP_NAME,
                versionName = version,
                countryCode = countryCode,
                platform = "android",
                environment = environment,
            ),
            device = DeviceMeta(
                deviceId = deviceId,
                deviceModel = Build.MODEL,
                manufacturer = Build.MANUFACTURER
            ),
            user = userId?.takeIf { it.isNotBlank() }
                ?.let { UserMeta(userId = it) },
            properties = properties,
            meta = meta
        )
    }
}
