package com.elnetia.plugin.elmelio.data.sim

import com.google.gson.annotations.SerializedName

/**
 * A market of a simulated match.
 */
data class SimMatchMarket(
    @SerializedName("id") val id: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("specifier") val specifier: String? = null,
    @SerializedName("outcomes") val outcomes: List<SimMatchOutcome> = listOf()
)
