/*
 * Device identity; LogBodyFactory fills modelName and manufacturer from android.os.Build.
 */
package com.velravio.commons.otlp

import androidx.annotation.Keep

@Keep
data class DeviceMeta(
    val id: String,
    val modelName: String,
    val manufacturer: String
)
