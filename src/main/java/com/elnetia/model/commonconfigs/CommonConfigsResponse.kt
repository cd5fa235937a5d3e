package com.elnetia.model.commonconfigs

import com.google.gson.JsonElement
import com.google.gson.JsonNull

/** One back-office config: the key asked for and the value the back office answered for it. */
data class CommonConfigsResponse(val configKey: String, val configValue: JsonElement = JsonNull.INSTANCE) {

    /** The value as text ("true", a number, a JSON text); [default] when it is missing, empty or not plain text. */
    fun configValueAsString(default: String? = null): String? =
        configValue.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() } ?: default

    fun configValueAsBool(default: Boolean): Boolean = configValueAsString()?.toBooleanStrictOrNull() ?: default

    fun configValueAsDouble(default: Double): Double = configValueAsString()?.toDoubleOrNull() ?: default
}
