/*
 * Holds a user id with optional free-form attributes, null when absent.
 */
package com.velravio.commons.otlp

import androidx.annotation.Keep

/**
 * Keeps code shrinkers from removing or renaming this class.
 */
@Keep
data class UserMeta(
    val id: String,
    val attributes: Map<String, Any>? = null
)
