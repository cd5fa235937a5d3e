package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/**
 * A market of an [Event] (id, line specifier, name) with its outcomes.
 */
data class Market(
    @SerializedName("id") @JvmField var id: String = "",
    @SerializedName("specifier") @JvmField var specifier: String? = null,
    @SerializedName("desc") @JvmField var desc: String? = null,
    @SerializedName("status") @JvmField var status: Int = 0,
    @SerializedName("outcomes") @JvmField var outcomes: List<Outcome> = listOf(),
    /** How the event detail shows it ("slider": a slider over its [parameters]). */
    @SerializedName("mode") @JvmField var mode: String = "",
    @SerializedName("parameters") @JvmField var parameters: List<String> = listOf()
)
