package com.velravio.commons.otlp

import androidx.annotation.Keep
import com.velravio.otlp.core.PageMeta

/** One telemetry log record's body (sent as JSON): what happened, when, in which app, device and user. */
@Keep
data class LogBody(
    val kind: String,
    val timestamp: String,
    val app: AppMeta,
    val device: DeviceMeta,
    val user: UserMeta?,
    val properties: Map<String, Any?>,
    val meta: PageMeta?
)
